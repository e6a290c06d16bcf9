// Stand-in for Mintegral SDK NativeListener: the members the first commit calls.
package com.mbridge.msdk.out;

public class NativeListener {
    public static interface NativeAdListener {
        default void onAdClick(com.mbridge.msdk.out.Campaign a0) {}
        default void onAdFramesLoaded(java.util.List<com.mbridge.msdk.out.Frame> a0) {}
        default void onAdLoadError(java.lang.String a0) {}
        default void onAdLoaded(java.util.List<com.mbridge.msdk.out.Campaign> a0, int a1) {}
        default void onLoggingImpression(int a0) {}
    }
}
