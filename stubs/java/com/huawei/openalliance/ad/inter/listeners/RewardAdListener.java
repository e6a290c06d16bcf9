// Stand-in for Huawei ads SDK RewardAdListener: reward load results.
package com.huawei.openalliance.ad.inter.listeners;

/** Reward load results. */
public interface RewardAdListener {
    default void onAdsLoaded(java.util.Map<String, java.util.List<com.huawei.openalliance.ad.inter.data.IRewardAd>> ads) {}
    default void onAdFailed(int errorCode) {}
}
