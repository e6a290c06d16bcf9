// Stand-in for GDT SDK NativeADEventListener: native ad event callbacks.
package com.qq.e.ads.nativ;

/** Native ad events. */
public interface NativeADEventListener {
    default void onADExposed() {}
    default void onADClicked() {}
    default void onADError(com.qq.e.comm.util.AdError error) {}
    default void onADStatusChanged() {}
}
