package app.ad.nativeloader;

import com.brirarix.ad.mediation.nat.IMNativeAdLoaderListener;

/**
 * Reports a native load refused before or during the SDK call; kind % 4 tells why: 0 no param,
 * 1 no activity, 2 no SDK code id, 3 the SDK call threw. With a null listener, run does nothing.
 */
public final class LoadFailRunnable implements Runnable {

    private static final String[] MESSAGES = {"Param是null", "context是null", "sdkCodeId是null", "SDK加载广告崩溃崩溃"};

    public final IMNativeAdLoaderListener listener;
    public final int kind;

    public LoadFailRunnable(IMNativeAdLoaderListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (listener != null) {
            String message = MESSAGES[kind % 4];
            listener.onAdLoadFail(message, message);
        }
    }
}
