// Stand-in for Octopus SDK RewardVideoAdListener: the members the first commit calls.
package com.octopus.ad;

public interface RewardVideoAdListener {
    default void onRewardVideoAdClicked() {}
    default void onRewardVideoAdClosed() {}
    default void onRewardVideoAdComplete() {}
    default void onRewardVideoAdFailedToLoad(int a0) {}
    default void onRewardVideoAdLoaded() {}
    default void onRewardVideoAdShown() {}
    default void onRewarded(com.octopus.ad.RewardItem a0) {}
}
