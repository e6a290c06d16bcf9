// Stand-in for Baidu SDK SplashInteractionListener: splash callbacks.
package com.baidu.mobads.sdk.api;

/** Splash callbacks. */
public interface SplashInteractionListener extends SplashAdListener {
    default void onAdExposed() {}
    default void onAdSkip() {}
    default void onLpClosed() {}
    default void onAdCacheSuccess() {}
    default void onAdCacheFailed() {}
}
