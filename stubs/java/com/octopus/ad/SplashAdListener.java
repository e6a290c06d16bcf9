// Stand-in for Octopus SDK SplashAdListener: splash callbacks.
package com.octopus.ad;

/** Splash callbacks. */
public interface SplashAdListener {
    default void onAdLoaded() {}
    default void onAdFailedToLoad(int code) {}
    default void onAdShown() {}
    default void onAdClicked() {}
    default void onAdClosed() {}
    default void onAdTick(long millisUntilFinished) {}
}
