// Stand-in for iFlytek SDK IFLYSplashListener: splash callbacks.
package com.shu.priory.listener;

/** Splash callbacks. */
public interface IFLYSplashListener {
    default void onAdReceive() {}
    default void onAdFailed(com.shu.priory.config.AdError error) {}
    default void onAdExposure() {}
    default void onAdClick() {}
    default void onAdSkip() {}
    default void onAdTimeOver() {}
}
