// Stand-in for Huawei ads SDK IRewardAdStatusListener: reward ad show callbacks.
package com.huawei.openalliance.ad.inter.listeners;

/** Show, click, reward and close of a reward ad. */
public interface IRewardAdStatusListener {
    default void onAdShown() {}
    default void onAdClicked() {}
    default void onAdCompleted() {}
    default void onAdClosed() {}
    default void onRewarded() {}
}
