package nativead;

import com.brirarix.ad.mediation.base.LOAD_STATUS;

/**
 * A TopOn native load that finished, handled on the main thread: the load is marked complete and
 * the loaded ads are collected; kind tells which loader listener posted it.
 */
public final class LoadSuccessTask implements Runnable {

    public final NativeAdLoaderAdapter loader;
    public final int kind;

    public LoadSuccessTask(NativeAdLoaderAdapter loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void run() {
        loader.onLoadComplete(LOAD_STATUS.LOAD_SUC);
        loader.collectNativeAds();
    }
}
