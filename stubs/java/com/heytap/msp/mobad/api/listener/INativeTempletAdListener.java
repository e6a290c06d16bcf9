// Stand-in for OPPO SDK INativeTempletAdListener: express ad callbacks.
package com.heytap.msp.mobad.api.listener;

/** Express ad callbacks. */
public interface INativeTempletAdListener {
    default void onAdSuccess(java.util.List<android.view.View> views) {}
    default void onAdFailed(int code, String message) {}
    default void onAdShow(android.view.View view) {}
    default void onAdClick(android.view.View view) {}
    default void onAdClose(android.view.View view) {}
}
