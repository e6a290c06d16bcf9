// Stand-in for Sigmob SDK WindNewInterstitialAdListener: the members the first commit calls.
package com.sigmob.windad.newInterstitial;

public interface WindNewInterstitialAdListener {
    default void onInterstitialAdClicked(java.lang.String a0) {}
    default void onInterstitialAdClosed(java.lang.String a0) {}
    default void onInterstitialAdLoadError(com.sigmob.windad.WindAdError a0, java.lang.String a1) {}
    default void onInterstitialAdLoadSuccess(java.lang.String a0) {}
    default void onInterstitialAdPreLoadFail(java.lang.String a0) {}
    default void onInterstitialAdPreLoadSuccess(java.lang.String a0) {}
    default void onInterstitialAdShow(java.lang.String a0) {}
    default void onInterstitialAdShowError(com.sigmob.windad.WindAdError a0, java.lang.String a1) {}
}
