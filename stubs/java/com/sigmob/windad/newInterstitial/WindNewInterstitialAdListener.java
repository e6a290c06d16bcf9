// Stand-in for Sigmob SDK WindNewInterstitialAdListener: interstitial callbacks.
package com.sigmob.windad.newInterstitial;

/** Interstitial callbacks. */
public interface WindNewInterstitialAdListener {
    default void onInterstitialAdLoadSuccess(String placementId) {}
    default void onInterstitialAdLoadError(com.sigmob.windad.WindAdError error, String placementId) {}
    default void onInterstitialAdPreLoadSuccess(String placementId) {}
    default void onInterstitialAdPreLoadFail(String placementId) {}
    default void onInterstitialAdShow(String placementId) {}
    default void onInterstitialAdShowError(com.sigmob.windad.WindAdError error, String placementId) {}
    default void onInterstitialAdClicked(String placementId) {}
    default void onInterstitialAdClosed(String placementId) {}
}
