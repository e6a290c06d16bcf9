/*
 * Deferred step that, when invoked, wraps a loaded feed-ad model in a KyFeedAdView and passes that
 * view to the load listener.
 */
package app.ad.download;

import com.albevo.combine.business.model.kyad.KyFeedAdModel;
import com.albevo.combine.kyad.feed.IKyFeedAd;

import kotlin.jvm.functions.Function0;
import app.ads.feed.KyFeedAdView;

public final class FeedAdLoadedCallback implements Function0 {

    public final IKyFeedAd.LoadListener listener;
    public final KyFeedAdModel model;

    public FeedAdLoadedCallback(IKyFeedAd.LoadListener listener, KyFeedAdModel model, int mode, int extra) {
        this.listener = listener;
        this.model = model;
    }

    @Override
    public Object invoke() {
        // A new view is built on each invoke call, and invoke returns null, so only the listener
        // receives the ad.
        KyFeedAdView adView = new KyFeedAdView(model);
        listener.onAdLoaded(adView);
        return null;
    }

}
