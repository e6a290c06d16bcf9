// Stand-in for OPPO SDK IInterstitialAdListener: interstitial callbacks.
package com.heytap.msp.mobad.api.listener;

/** Interstitial callbacks. */
public interface IInterstitialAdListener {
    default void onAdReady() {}
    default void onAdFailed(int code, String message) {}
    default void onAdFailed(String message) {}
    default void onAdShow() {}
    default void onAdClick() {}
    default void onAdClose() {}
}
