// Stand-in for JD SDK JADSplashListener: splash callbacks.
package com.jd.ad.sdk.splash;

/** Splash callbacks. */
public interface JADSplashListener {
    default void onLoadSuccess() {}
    default void onLoadFailure(int code, String message) {}
    default void onRenderSuccess(android.view.View view) {}
    default void onRenderFailure(int code, String message) {}
    default void onExposure() {}
    default void onClick() {}
    default void onClose() {}
}
