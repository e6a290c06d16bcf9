// Stand-in for OPPO SDK IHotSplashListener: hot splash callbacks.
package com.heytap.msp.mobad.api.listener;

/** Hot splash callbacks. */
public interface IHotSplashListener {
    default void onAdShow(String extra) {}
    default void onAdFailed(int code, String message) {}
    default void onAdClick() {}
    default void onAdDismissed() {}
}
