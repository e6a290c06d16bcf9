// Stand-in for GDT SDK NativeADUnifiedListener: native load callbacks.
package com.qq.e.ads.nativ;

/** Native load callbacks. */
public interface NativeADUnifiedListener {
    default void onADLoaded(java.util.List<NativeUnifiedADData> list) {}
    default void onNoAD(com.qq.e.comm.util.AdError error) {}
}
