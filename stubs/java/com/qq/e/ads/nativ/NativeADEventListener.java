// Stand-in for GDT SDK NativeADEventListener: the members the first commit calls.
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
    default void onADClicked() {}
    default void onADError(com.qq.e.comm.util.AdError a0) {}
    default void onADExposed() {}
    default void onADStatusChanged() {}
    default void onVideoClicked() {}
    default void onVideoCompleted() {}
    default void onVideoError(com.qq.e.comm.util.AdError a0) {}
    default void onVideoInit() {}
    default void onVideoLoaded(int a0) {}
    default void onVideoLoading() {}
    default void onVideoPause() {}
    default void onVideoReady() {}
    default void onVideoResume() {}
    default void onVideoStart() {}
    default void onVideoStop() {}
}
