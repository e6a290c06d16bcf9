// Stand-in for Beizi SDK NativeUnifiedAdListener: native callbacks.
package com.beizi.fusion;

/** Native callbacks. */
public interface NativeUnifiedAdListener {
    default void onAdLoaded(NativeUnifiedAdResponse response) {}
    default void onAdFailed(int code) {}
    default void onAdShown() {}
    default void onAdClick() {}
}
