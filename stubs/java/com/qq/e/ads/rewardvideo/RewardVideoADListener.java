// Stand-in for GDT SDK RewardVideoADListener: reward video callbacks.
package com.qq.e.ads.rewardvideo;

/** Reward video callbacks. */
public interface RewardVideoADListener {
    default void onADLoad() {}
    default void onVideoCached() {}
    default void onADShow() {}
    default void onADExpose() {}
    default void onReward(java.util.Map<String, Object> info) {}
    default void onADClick() {}
    default void onVideoComplete() {}
    default void onADClose() {}
    default void onError(com.qq.e.comm.util.AdError error) {}
}
