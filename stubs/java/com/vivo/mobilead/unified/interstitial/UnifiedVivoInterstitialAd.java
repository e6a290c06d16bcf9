// Stand-in for vivo SDK UnifiedVivoInterstitialAd: an interstitial shown as a placeholder dialog.
package com.vivo.mobilead.unified.interstitial;

import standin.ads.AdPlaceholder;

/** vivo interstitial: loadAd reports ready; showAd puts up the placeholder dialog. */
public class UnifiedVivoInterstitialAd {
    private final android.app.Activity activity;
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(android.app.Activity activity, com.vivo.mobilead.unified.base.AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        AdPlaceholder.post(listener::onAdReady);
    }

    public void showAd() {
        AdPlaceholder.fullScreen(activity, listener::onAdClick, listener::onAdClose);
        AdPlaceholder.post(listener::onAdShow);
    }

    public int getPrice() { return 100; }
    public void sendWinNotification(int price) {}
    public void sendLossNotification(int reason, int price) {}
}
