// Stand-in for Beizi SDK AdListener: splash callbacks.
package com.beizi.fusion;

/** Splash callbacks. */
public interface AdListener {
    default void onAdLoaded() {}
    default void onAdFailedToLoad(int code) {}
    default void onAdShown() {}
    default void onAdClicked() {}
    default void onAdClosed() {}
    default void onAdTick(long millisUntilFinished) {}
}
