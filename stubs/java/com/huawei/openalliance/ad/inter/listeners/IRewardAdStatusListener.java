// Stand-in for Huawei ads SDK IRewardAdStatusListener: what a shown reward ad reports.
package com.huawei.openalliance.ad.inter.listeners;

/** Callbacks of a shown reward ad. */
public interface IRewardAdStatusListener {
    default void onAdShown() {}
    default void onAdClicked() {}
    default void onAdCompleted() {}
    default void onAdClosed() {}
    default void onAdError(int code, int extra) {}
    default void onRewarded() {}
}
