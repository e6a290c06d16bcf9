// Stand-in for Beizi SDK InterstitialAdListener: interstitial callbacks.
package com.beizi.fusion;

/** Interstitial callbacks. */
public interface InterstitialAdListener {
    default void onAdLoaded() {}
    default void onAdFailed(int code) {}
    default void onAdShown() {}
    default void onAdClick() {}
    default void onAdClosed() {}
}
