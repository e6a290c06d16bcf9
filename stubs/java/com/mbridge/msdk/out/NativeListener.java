// Stand-in for Mintegral SDK NativeListener: native callbacks.
package com.mbridge.msdk.out;

/** Native callbacks. */
public class NativeListener {
    /** Load, click and impression of native ads. */
    public interface NativeAdListener {
        default void onAdLoaded(java.util.List<Campaign> campaigns, int template) {}
        default void onAdLoadError(String message) {}
        default void onAdClick(Campaign campaign) {}
        default void onAdFramesLoaded(java.util.List<Frame> frames) {}
        default void onLoggingImpression(int adSourceType) {}
    }
}
