// Stand-in for vivo SDK UnifiedVivoSplashAdListener: splash callbacks.
package com.vivo.mobilead.unified.splash;

/** Splash callbacks. */
public interface UnifiedVivoSplashAdListener {
    default void onAdReady(android.view.View view) {}
    default void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError error) {}
    default void onAdShow() {}
    default void onAdClick() {}
    default void onAdSkip() {}
    default void onAdTimeOver() {}
}
