// Stand-in for Octopus SDK InterstitialAdListener: the members the first commit calls.
package com.octopus.ad;

public interface InterstitialAdListener {
    default void onAdClicked() {}
    default void onAdClosed() {}
    default void onAdFailedToLoad(int a0) {}
    default void onAdLoaded() {}
    default void onAdShown() {}
}
