// Stand-in for GDT SDK UnifiedInterstitialADListener: the members the first commit calls.
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialADListener {
    default void onADClicked() {}
    default void onADClosed() {}
    default void onADExposure() {}
    default void onADLeftApplication() {}
    default void onADOpened() {}
    default void onADReceive() {}
    default void onNoAD(com.qq.e.comm.util.AdError a0) {}
    default void onRenderFail() {}
    default void onRenderSuccess() {}
    default void onVideoCached() {}
}
