// Stand-in for GDT SDK UnifiedInterstitialADListener: interstitial callbacks.
package com.qq.e.ads.interstitial2;

/** Interstitial callbacks. */
public interface UnifiedInterstitialADListener {
    /**
     * Empty defaults here; GDT's interface methods are abstract.
     */
    default void onADReceive() {}
    default void onVideoCached() {}
    default void onNoAD(com.qq.e.comm.util.AdError error) {}
    default void onADOpened() {}
    default void onADExposure() {}
    default void onADClicked() {}
    default void onADLeftApplication() {}
    default void onADClosed() {}
    default void onRenderSuccess() {}
    default void onRenderFail() {}
}
