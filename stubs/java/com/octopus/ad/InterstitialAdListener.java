// Stand-in for Octopus SDK InterstitialAdListener: interstitial callbacks.
package com.octopus.ad;

/** Interstitial callbacks. */
public interface InterstitialAdListener {
    default void onAdLoaded() {}
    default void onAdFailedToLoad(int code) {}
    default void onAdShown() {}
    default void onAdClicked() {}
    default void onAdClosed() {}
}
