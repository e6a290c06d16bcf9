// Stand-in for GDT SDK NativeADUnifiedListener: the members the first commit calls.
package com.qq.e.ads.nativ;

public interface NativeADUnifiedListener {
    default void onADLoaded(java.util.List<com.qq.e.ads.nativ.NativeUnifiedADData> a0) {}
    default void onNoAD(com.qq.e.comm.util.AdError a0) {}
}
