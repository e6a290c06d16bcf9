/*
 * Action that AdShakeHelper invokes when it detects a shake. It stamps the shared
 * ClickPositionTracker with a start time of now and an end time a random offset later. It then
 * reports the click with bgShake as the clicked view, tracks it on lottieShake, notifies the
 * listener and hides groupShake.
 */
package app.ads.feed;

import android.view.View;

import app.ad.download.ClickPositionTracker;

import com.anythink.basead.util.SmallUtils;

import kotlin.jvm.functions.Function0;
public final class ShakeTriggerAction implements Function0 {
    public final KyFeedAdView adView;
    public final ClickPositionTracker adModel;
    public final View clickTarget;
    public final View contentView;
    public final View hideView;

    public ShakeTriggerAction(KyFeedAdView adView, ClickPositionTracker adModel, View clickTarget, View contentView, View hideView) {
        this.adView = adView;
        this.adModel = adModel;
        this.clickTarget = clickTarget;
        this.contentView = contentView;
        this.hideView = hideView;
    }


    @Override
    public Object invoke() {
        adModel.startTime = System.currentTimeMillis();
        // currentTimeMillis is read twice, so endTime also includes any ms that pass between the
        // reads; the offset comes from SmallUtils.randomInt(6).
        adModel.endTime = System.currentTimeMillis() + SmallUtils.randomInt(6);
        adView.reporter.reportClickWithModel(adView.adModel, clickTarget, adModel);
        adView.trackClick(contentView, adModel);
        if (adView.feedListener != null) {
            adView.feedListener.onClick();
        }
        // Only the group is hidden; shake detection stays registered until hideShakeTask runs.
        hideView.setVisibility(View.GONE);
        return null;
    }
}
