package com.brirarix.ad.mediation.nat;

/**
 * Callbacks an MNativeAd sends to its host when the ad is exposed or clicked.
 */
public interface IMNativeAdListener {

    void onADExpose();

    void onADClick();
}
