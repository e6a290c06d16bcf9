// Stand-in for Huawei ads SDK NativeAdListener: native load results.
package com.huawei.openalliance.ad.inter.listeners;

/** Native load results. */
public interface NativeAdListener {
    default void onAdsLoaded(java.util.Map<String, java.util.List<com.huawei.openalliance.ad.inter.data.INativeAd>> ads) {}
    default void onAdFailed(int errorCode) {}
}
