package com.brirarix.ad.mediation.splash;

import com.brirarix.ad.mediation.base.MAdError;

/**
 * The cold-start screen's view of a shown splash ad: shown, failed to show, clicked, dismissed
 * (and whether it was clicked before), first play finished.
 */
public interface SplashAdListener {

    void onAdShow();

    void onAdFailedToShow(MAdError error);

    void onAdClick();

    void onAdDismissed(boolean isClick);

    void onFinishFirstPlay();
}
