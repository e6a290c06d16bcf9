// Stand-in for Mintegral SDK MBSplashShowListener: splash show callbacks.
package com.mbridge.msdk.out;

/** Splash show callbacks. */
public interface MBSplashShowListener {
    default void onShowSuccessed() {}
    default void onShowFailed(String message) {}
    default void onAdClicked() {}
    default void onDismiss(int type) {}
}
