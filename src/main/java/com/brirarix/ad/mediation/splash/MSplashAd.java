package com.brirarix.ad.mediation.splash;

import android.view.ViewGroup;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.KMAd;

/**
 * Base for splash ads. Subclasses implement showAd and report events through adListener.
 */
public abstract class MSplashAd extends KMAd {

    protected IMSplashAdListener adListener;

    public MSplashAd(AdConfig adConfig, long loadSucTime, String requestId) {
        super(adConfig, loadSucTime, requestId);
    }

    /** Puts the ad into container and shows it. */
    public abstract void showAd(ShowParam param, ViewGroup container);

    public void setAdListener(IMSplashAdListener adListener) {
        this.adListener = adListener;
        log("setAdListener:" + adListener);
    }

    /**
     * Takes the cold-start screen's listener: exposure is onAdShow, click onAdClick and dismissal
     * onAdDismissed with whether the ad was clicked.
     */
    public void setAdListener(SplashAdListener listener) {
        setAdListener(listener == null ? null : new IMSplashAdListener() {
            private boolean clicked;

            @Override
            public void onADExpose() {
                listener.onAdShow();
            }

            @Override
            public void onADClick() {
                clicked = true;
                listener.onAdClick();
            }

            @Override
            public void onADDismissed() {
                listener.onAdDismissed(clicked);
            }
        });
    }

    public IMSplashAdListener getAdListener() {
        return adListener;
    }

    /** True for an interstitial delivered on a splash slot, which the host shows itself. */
    public boolean isInterstitialAd() {
        return false;
    }

    /** The ad's data for the log when it shows. */
    public String getAdPerformData() {
        return toString();
    }

    public void destroy() {
        onDestroy();
    }
}
