package ad.feed.listener;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.albevo.combine.core.base.feed.wrapper.TtGroMoreFeedAdWrapper;
import com.albevo.combine.strategy.feed.FeedExposureListener;

import ad.feed2.ToutiaoFeedAd;

/**
 * Keeps only the exposure listener; the class body overrides none of the interface's methods.
 */
public final class TtRenderListener implements MediationExpressRenderListener {
    public final FeedExposureListener listener;

    public TtRenderListener(TtGroMoreFeedAdWrapper ad, FeedExposureListener listener) {
        this.listener = listener;
        ToutiaoFeedAd combineAd = ad.combineAd;
    }
}
