// Stand-in for GDT SDK UnifiedInterstitialMediaListener: the members the first commit calls.
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialMediaListener {
    default void onVideoComplete() {}
    default void onVideoError(com.qq.e.comm.util.AdError a0) {}
    default void onVideoInit() {}
    default void onVideoLoading() {}
    default void onVideoPageClose() {}
    default void onVideoPageOpen() {}
    default void onVideoPause() {}
    default void onVideoReady(long a0) {}
    default void onVideoStart() {}
}
