/*
 * Click handler for the feed root, passed to AdSdkUtils.bindClickTracker. Given the click's
 * ClickPositionTracker, it reports the click with the view's model and rootView, records it
 * through trackClick, notifies the feed listener if one is set, and returns true.
 */
package app.ads.feed;

import app.ad.download.ClickPositionTracker;

import kotlin.jvm.functions.Function1;
public final class ShakeClickAction implements Function1 {
    public final KyFeedAdView adView;

    public ShakeClickAction(KyFeedAdView adView) {
        this.adView = adView;
    }

    @Override
    public Object invoke(Object o) {
        ClickPositionTracker clickPositionTracker = (ClickPositionTracker) o;
        adView.reporter.reportClickWithModel(adView.adModel, adView.rootView, clickPositionTracker);
        adView.trackClick(adView.rootView, clickPositionTracker);
        if (adView.feedListener != null) {
            adView.feedListener.onClick();
        }
        return true;
    }
}
