// Stand-in for Baidu SDK SplashInteractionListener: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener extends com.baidu.mobads.sdk.api.SplashAdListener {
    default void onADLoaded() {}
    default void onAdCacheFailed() {}
    default void onAdCacheSuccess() {}
    default void onAdClick() {}
    default void onAdDismissed() {}
    default void onAdExposed() {}
    default void onAdFailed(java.lang.String a0) {}
    default void onAdPresent() {}
    default void onAdSkip() {}
    default void onLpClosed() {}
}
