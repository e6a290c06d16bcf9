/*
 * Callbacks an interstitial ad sends on exposure, click and close.
 */
package com.brirarix.ad.mediation.interstitial;

public interface IMInterstitialListener {

    void onADExpose();

    void onADClick();

    void onADClose();

}
