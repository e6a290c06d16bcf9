// Stand-in for Huawei ads SDK NativeAdListener: the members the first commit calls.
package com.huawei.openalliance.ad.inter.listeners;

public interface NativeAdListener {
    default void onAdFailed(int a0) {}
    default void onAdsLoaded(java.util.Map<java.lang.String,java.util.List<com.huawei.openalliance.ad.inter.data.INativeAd>> a0) {}
}
