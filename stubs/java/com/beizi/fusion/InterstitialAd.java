// Stand-in for Beizi SDK InterstitialAd: an interstitial shown as a placeholder dialog.
package com.beizi.fusion;

import standin.ads.AdPlaceholder;

/** Beizi interstitial: loadAd reports loaded; showAd puts up the placeholder dialog. */
public class InterstitialAd {
    private final InterstitialAdListener listener;

    public InterstitialAd(android.content.Context context, String adUnitId, InterstitialAdListener listener, long timeout, int modelType) {
        this.listener = listener;
        AdPlaceholder.watch(context);
    }

    public void setAdVersion(int version) {}

    public void loadAd() {
        AdPlaceholder.post(listener::onAdLoaded);
    }

    public boolean isLoaded() { return true; }

    public void showAd(android.app.Activity activity) {
        AdPlaceholder.fullScreen(activity, listener::onAdClick, listener::onAdClosed);
        AdPlaceholder.post(listener::onAdShown);
    }

    public int getEcpm() { return 100; }
    public void destroy() {}
}
