// Stand-in for Baidu SDK ExpressInterstitialListener: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    default void onADCached() {}
    default void onADClick() {}
    default void onADClose() {}
    default void onADError(int a0) {}
    default void onADExpose() {}
    default void onADExposed() {}
    default void onADExposureFailed() {}
    default void onADLoad() {}
    default void onADLoaded() {}
    default void onADShow() {}
    default void onAdCacheFailed() {}
    default void onAdCacheSuccess() {}
    default void onAdClick() {}
    default void onAdClose() {}
    default void onAdFailed(int a0, java.lang.String a1) {}
    default void onError(com.qq.e.comm.util.AdError a0) {}
    default void onLpClosed() {}
    default void onNoAd(int a0, java.lang.String a1) {}
    default void onVideoDownloadFailed() {}
    default void onVideoDownloadSuccess() {}
}
