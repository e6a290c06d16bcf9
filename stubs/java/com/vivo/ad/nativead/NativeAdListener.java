// Stand-in for vivo SDK NativeAdListener: the members the first commit calls.
package com.vivo.ad.nativead;

public interface NativeAdListener {
    default void onADLoaded(java.util.List<com.vivo.ad.nativead.NativeResponse> a0) {}
    default void onAdShow(com.vivo.ad.nativead.NativeResponse a0) {}
    default void onClick(com.vivo.ad.nativead.NativeResponse a0) {}
    default void onNoAD(com.vivo.ad.model.AdError a0) {}
}
