// Stand-in for LX SDK LXSplashEventListener: splash callbacks.
package com.lx.sdk.ads.splash;

/** Splash callbacks. */
public interface LXSplashEventListener {
    default void onLoaded() {}
    default void onADExposed() {}
    default void onADClicked() {}
    default void onClosed() {}
    default void onError(com.lx.sdk.ads.LXError error) {}
}
