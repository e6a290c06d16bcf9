// Stand-in for vivo SDK UnifiedVivoNativeExpressAdListener: express ad callbacks.
package com.vivo.mobilead.unified.nativead;

/** Express ad callbacks. */
public interface UnifiedVivoNativeExpressAdListener {
    default void onAdReady(android.view.View view) {}
    default void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError error) {}
    default void onAdShow(android.view.View view) {}
    default void onAdClick(android.view.View view) {}
    default void onAdClose(android.view.View view) {}
}
