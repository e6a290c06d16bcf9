// Stand-in for Octopus SDK RewardVideoAdListener: reward video callbacks.
package com.octopus.ad;

/** Reward video callbacks. */
public interface RewardVideoAdListener {
    default void onRewardVideoAdLoaded() {}
    default void onRewardVideoAdFailedToLoad(int code) {}
    default void onRewardVideoAdShown() {}
    default void onRewardVideoAdClicked() {}
    default void onRewardVideoAdComplete() {}
    default void onRewarded(RewardItem item) {}
    default void onRewardVideoAdClosed() {}
}
