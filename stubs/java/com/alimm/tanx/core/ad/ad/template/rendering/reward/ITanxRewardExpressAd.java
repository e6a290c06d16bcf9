// Stand-in for Tanx SDK ITanxRewardExpressAd: a reward ad.
package com.alimm.tanx.core.ad.ad.template.rendering.reward;

/** A loaded reward ad: showAd puts up the placeholder and reports show, click, reward and close to its listener. */
public interface ITanxRewardExpressAd extends com.alimm.tanx.core.ad.ITanxAd {
    default void setOnRewardAdListener(OnRewardAdListener listener) {}

    default void showAd(android.app.Activity activity) {}

    /** Callbacks of a shown reward ad. */
    interface OnRewardAdListener {
        default void onAdShow() {}
        default void onClick() {}
        default void onVideoComplete() {}
        default void onRewardArrived(boolean isRewardValid, int rewardType, java.util.Map<String, Object> extra) {}
        default void onAdClose() {}
    }
}
