// Stand-in for Octopus SDK SplashAdListener: the members the first commit calls.
package com.octopus.ad;

public interface SplashAdListener {
    default void onAdClicked() {}
    default void onAdClosed() {}
    default void onAdFailedToLoad(int a0) {}
    default void onAdLoaded() {}
    default void onAdShown() {}
    default void onAdTick(long a0) {}
}
