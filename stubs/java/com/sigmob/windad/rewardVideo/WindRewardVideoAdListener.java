// Stand-in for Sigmob SDK WindRewardVideoAdListener: reward video callbacks.
package com.sigmob.windad.rewardVideo;

/** Reward video callbacks. */
public interface WindRewardVideoAdListener {
    default void onRewardAdLoadSuccess(String placementId) {}
    default void onRewardAdLoadError(com.sigmob.windad.WindAdError error, String placementId) {}
    default void onRewardAdPlayStart(String placementId) {}
    default void onRewardAdPlayEnd(String placementId) {}
    default void onRewardAdClicked(String placementId) {}
    default void onRewardAdClosed(String placementId) {}
    default void onRewardAdRewarded(Object rewardInfo, String placementId) {}
}
