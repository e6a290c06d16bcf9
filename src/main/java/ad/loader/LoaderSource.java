/*
 * ConcurrentLoader whose type picks the listener built for each load: 0 interstitial, 1 native, 2
 * splash channel, and any other value reward video. Each listener gets this source and the current
 * curLoadId.
 */
package ad.loader;

import com.brirarix.ad.mediation.base.IMLoaderListener;

/**
 * 广告请求类
 */
public final class LoaderSource extends ConcurrentLoader {
    public final int type;

    public LoaderSource(String loadTag, String adSlotCode, int type) {
        super(loadTag, adSlotCode);
        this.type = type;
    }

    @Override
    public IMLoaderListener createListener() {
        switch (type) {
            case 0:
                return new InterstitialLoadListener(this, curLoadId);
            case 1:
                return new NativeLoadListener(this, curLoadId);
            case 2:
                return new ChannelSplashListener(this, curLoadId);
            default:
                return new RewardVideoChannelListener(this, curLoadId);
        }
    }
}
