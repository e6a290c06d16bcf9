// Stand-in for LX SDK LXRewardVideoEventListener: reward video callbacks.
package com.lx.sdk.ads.rewardvideo;

/** Reward video callbacks. */
public interface LXRewardVideoEventListener {
    default void onADLoaded() {}
    default void onADExposed() {}
    default void onADClicked() {}
    default void onVideoComplete() {}
    default void onReward() {}
    default void onClosed() {}
    default void onError(com.lx.sdk.ads.LXError error) {}
}
