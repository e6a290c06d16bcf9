// Stand-in for Baidu SDK SplashAdListener: splash load callbacks.
package com.baidu.mobads.sdk.api;

/** Splash load callbacks. */
public interface SplashAdListener {
    default void onADLoaded() {}
    default void onAdFailed(String message) {}
    default void onAdPresent() {}
    default void onAdDismissed() {}
    default void onAdClick() {}
}
