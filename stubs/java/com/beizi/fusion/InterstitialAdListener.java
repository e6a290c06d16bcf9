// Stand-in for Beizi SDK InterstitialAdListener: the members the first commit calls.
package com.beizi.fusion;

public interface InterstitialAdListener {
    default void onAdClick() {}
    default void onAdClosed() {}
    default void onAdFailed(int a0) {}
    default void onAdLoaded() {}
    default void onAdShown() {}
}
