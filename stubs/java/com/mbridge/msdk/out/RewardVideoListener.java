// Stand-in for Mintegral SDK RewardVideoListener: reward video callbacks.
package com.mbridge.msdk.out;

/** Reward video callbacks. */
public interface RewardVideoListener {
    default void onVideoLoadSuccess() {}
    default void onVideoLoadFail(String message) {}
    default void onAdShow() {}
    default void onVideoAdClicked() {}
    default void onVideoComplete() {}
    default void onAdClose(boolean rewarded) {}
}
