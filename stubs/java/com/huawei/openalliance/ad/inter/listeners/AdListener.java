// Stand-in for Huawei ads SDK AdListener: splash load and close callbacks.
package com.huawei.openalliance.ad.inter.listeners;

/** Splash load and close callbacks. */
public interface AdListener {
    default void onAdLoaded() {}
    default void onAdFailedToLoad(int errorCode) {}
    default void onAdDismissed() {}
}
