// Stand-in for vivo SDK NativeAdListener: native load and event callbacks.
package com.vivo.ad.nativead;

/** Native load and event callbacks. */
public interface NativeAdListener {
    default void onADLoaded(java.util.List<NativeResponse> ads) {}
    default void onNoAD(com.vivo.ad.model.AdError error) {}
    default void onAdShow(NativeResponse response) {}
    default void onClick(NativeResponse response) {}
}
