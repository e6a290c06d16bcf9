// Stand-in for vivo SDK UnifiedVivoInterstitialAdListener: the members the first commit calls.
package com.vivo.mobilead.unified.interstitial;

public interface UnifiedVivoInterstitialAdListener {
    default void onAdClick() {}
    default void onAdClose() {}
    default void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError a0) {}
    default void onAdReady() {}
    default void onAdShow() {}
}
