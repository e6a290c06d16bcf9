// Stand-in for Baidu SDK ExpressInterstitialListener: interstitial callbacks.
package com.baidu.mobads.sdk.api;

/** Interstitial callbacks. */
public interface ExpressInterstitialListener {
    default void onADLoaded() {}
    default void onAdCacheSuccess() {}
    default void onAdCacheFailed() {}
    /**
     * The interstitial in this stub never calls the failure or no-ad callbacks.
     */
    default void onAdFailed(int code, String message) {}
    default void onNoAd(int code, String message) {}
    default void onADExposed() {}
    default void onADExposureFailed() {}
    default void onAdClick() {}
    default void onAdClose() {}
    default void onLpClosed() {}
    default void onVideoDownloadSuccess() {}
    default void onVideoDownloadFailed() {}
}
