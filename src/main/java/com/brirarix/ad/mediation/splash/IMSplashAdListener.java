package com.brirarix.ad.mediation.splash;

/**
 * Callbacks an MSplashAd sends to its host when the ad is exposed, clicked or dismissed.
 */
public interface IMSplashAdListener {

    void onADExpose();

    void onADClick();

    void onADDismissed();
}
