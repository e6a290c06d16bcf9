// Stand-in for GDT SDK SplashADListener: splash callbacks.
package com.qq.e.ads.splash;

/** Splash callbacks. */
public interface SplashADListener {
    default void onADDismissed() {}
    default void onNoAD(com.qq.e.comm.util.AdError error) {}
    default void onADPresent() {}
    default void onADClicked() {}
    default void onADTick(long millisUntilFinished) {}
    default void onADExposure() {}
    default void onADLoaded(long expireTimestamp) {}
}
