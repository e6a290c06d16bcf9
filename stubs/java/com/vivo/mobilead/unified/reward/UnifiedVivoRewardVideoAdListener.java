// Stand-in for vivo SDK UnifiedVivoRewardVideoAdListener: reward video callbacks.
package com.vivo.mobilead.unified.reward;

/** Reward video callbacks. */
public interface UnifiedVivoRewardVideoAdListener {
    default void onAdReady() {}
    default void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError error) {}
    default void onAdShow() {}
    default void onAdClick() {}
    default void onAdClose() {}
    default void onRewardVerify() {}
}
