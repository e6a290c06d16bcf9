// Stand-in for Octopus SDK NativeAdListener: the members the first commit calls.
package com.octopus.ad;

public interface NativeAdListener {
    default void onAdFailed(int a0) {}
    default void onAdLoaded(com.octopus.ad.NativeAdResponse a0) {}
}
