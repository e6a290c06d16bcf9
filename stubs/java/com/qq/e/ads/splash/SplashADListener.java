// Stand-in for GDT SDK SplashADListener: the members the first commit calls.
package com.qq.e.ads.splash;

public interface SplashADListener {
    default void onADClicked() {}
    default void onADDismissed() {}
    default void onADExposure() {}
    default void onADLoaded(long a0) {}
    default void onADPresent() {}
    default void onADTick(long a0) {}
    default void onNoAD(com.qq.e.comm.util.AdError a0) {}
}
