// Stand-in for Tanx SDK ITanxRewardExpressAd: a reward ad shown as a full-screen placeholder that grants its reward.
package com.alimm.tanx.core.ad.ad.template.rendering.reward;

/** A loaded reward ad: showAd puts up the placeholder and grants the reward. */
public interface ITanxRewardExpressAd extends com.alimm.tanx.core.ad.ITanxAd {
    default void showAd(android.app.Activity activity, OnRewardAdListener listener) {
        standin.ads.AdPlaceholder.fullScreen(activity, listener::onAdClicked, listener::onAdClose);
        standin.ads.AdPlaceholder.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardArrived(true);
        });
    }

    /** Show, click, reward and close of a reward ad. */
    interface OnRewardAdListener {
        default void onAdShow() {}
        default void onAdClicked() {}
        default void onVideoComplete() {}
        default void onRewardArrived(boolean valid) {}
        default void onAdClose() {}
    }
}
