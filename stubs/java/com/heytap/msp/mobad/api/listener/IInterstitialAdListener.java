// Stand-in for OPPO SDK IInterstitialAdListener: the members the first commit calls.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    default void onAdClick() {}
    default void onAdClose() {}
    default void onAdFailed(int a0, java.lang.String a1) {}
    default void onAdFailed(java.lang.String a0) {}
    default void onAdReady() {}
    default void onAdShow() {}
}
