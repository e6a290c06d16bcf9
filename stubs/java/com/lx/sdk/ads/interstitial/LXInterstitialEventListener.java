// Stand-in for LX SDK LXInterstitialEventListener: the members the first commit calls.
package com.lx.sdk.ads.interstitial;

public interface LXInterstitialEventListener {
    default void onADClicked() {}
    default void onADExposed() {}
    default void onClosed() {}
    default void onError(com.lx.sdk.ads.LXError a0) {}
    default void onReceive() {}
}
