// Stand-in for GDT SDK UnifiedInterstitialMediaListener: interstitial video callbacks.
package com.qq.e.ads.interstitial2;

/** Interstitial video callbacks. */
public interface UnifiedInterstitialMediaListener {
    default void onVideoInit() {}
    default void onVideoLoading() {}
    default void onVideoReady(long duration) {}
    default void onVideoStart() {}
    default void onVideoPause() {}
    default void onVideoComplete() {}
    default void onVideoError(com.qq.e.comm.util.AdError error) {}
    default void onVideoPageOpen() {}
    default void onVideoPageClose() {}
}
