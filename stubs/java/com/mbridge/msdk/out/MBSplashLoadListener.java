// Stand-in for Mintegral SDK MBSplashLoadListener: splash load results.
package com.mbridge.msdk.out;

/** Splash load results. */
public interface MBSplashLoadListener {
    default void onLoadSuccessed(int requestType) {}
    default void onLoadFailed(String message, int requestType) {}
}
