// Stand-in for Octopus SDK NativeAdListener: native load results.
package com.octopus.ad;

/** Native load results. */
public interface NativeAdListener {
    default void onAdLoaded(NativeAdResponse response) {}
    default void onAdFailed(int code) {}
}
