// Stand-in for GDT SDK RewardVideoADListener: the members the first commit calls.
package com.qq.e.ads.rewardvideo;

public interface RewardVideoADListener {
    default void onADClick() {}
    default void onADClose() {}
    default void onADExpose() {}
    default void onADLoad() {}
    default void onADShow() {}
    default void onError(com.qq.e.comm.util.AdError a0) {}
    default void onReward() {}
    default void onReward(java.util.Map<java.lang.String,java.lang.Object> a0) {}
    default void onVideoCached() {}
    default void onVideoComplete() {}
    default void onVideoPlayStart() {}
}
