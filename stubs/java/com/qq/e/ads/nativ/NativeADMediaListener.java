// Stand-in for GDT SDK NativeADMediaListener: native ad video callbacks.
package com.qq.e.ads.nativ;

/** Native ad video events. */
public interface NativeADMediaListener {
    default void onVideoInit() {}
    default void onVideoLoading() {}
    default void onVideoReady() {}
    default void onVideoLoaded(int duration) {}
    default void onVideoStart() {}
    default void onVideoPause() {}
    default void onVideoResume() {}
    default void onVideoCompleted() {}
    default void onVideoError(com.qq.e.comm.util.AdError error) {}
    default void onVideoStop() {}
    default void onVideoClicked() {}
}
