// Stand-in for LX SDK LXInterstitialEventListener: interstitial callbacks.
package com.lx.sdk.ads.interstitial;

/** Interstitial callbacks. */
public interface LXInterstitialEventListener {
    default void onReceive() {}
    default void onADExposed() {}
    default void onADClicked() {}
    default void onClosed() {}
    default void onError(com.lx.sdk.ads.LXError error) {}
}
