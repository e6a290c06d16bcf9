// Stand-in for vivo SDK UnifiedVivoInterstitialAdListener: interstitial callbacks.
package com.vivo.mobilead.unified.interstitial;

/** Interstitial callbacks. */
public interface UnifiedVivoInterstitialAdListener {
    default void onAdReady() {}
    default void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError error) {}
    default void onAdShow() {}
    default void onAdClick() {}
    default void onAdClose() {}
}
