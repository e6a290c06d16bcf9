// Stand-in for OPPO SDK InterstitialAd: an interstitial shown as a placeholder dialog.
package com.heytap.msp.mobad.api.ad;

import standin.ads.AdPlaceholder;

/** OPPO interstitial: loadAd reports ready; showAd puts up the placeholder dialog. */
public class InterstitialAd {
    private final android.app.Activity activity;
    private com.heytap.msp.mobad.api.listener.IInterstitialAdListener listener = new com.heytap.msp.mobad.api.listener.IInterstitialAdListener() {};

    public InterstitialAd(android.app.Activity activity, String posId) {
        this.activity = activity;
    }

    public void setAdListener(com.heytap.msp.mobad.api.listener.IInterstitialAdListener listener) { this.listener = listener; }

    public void loadAd() {
        AdPlaceholder.post(listener::onAdReady);
    }

    public void showAd() {
        com.heytap.msp.mobad.api.listener.IInterstitialAdListener l = listener;
        AdPlaceholder.fullScreen(activity, l::onAdClick, l::onAdClose);
        AdPlaceholder.post(l::onAdShow);
    }

    public int getEcpm() { return 100; }
    public void notifyRankWin(int price) {}
    public void notifyRankLoss(int reason, String winner, int price) {}
    public void destroyAd() {}
}
