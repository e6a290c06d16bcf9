// Stand-in for OPPO SDK IRewardVideoAdListener: reward video callbacks.
package com.heytap.msp.mobad.api.listener;

/** Reward video callbacks. */
public interface IRewardVideoAdListener {
    default void onAdSuccess() {}
    default void onAdFailed(int code, String message) {}
    default void onAdClick(long position) {}
    default void onVideoPlayStart() {}
    default void onVideoPlayComplete() {}
    default void onVideoPlayClose(long position) {}
    default void onReward(Object... data) {}
}
