// Stand-in for Huawei ads SDK InterstitialAd: an interstitial shown as a placeholder dialog.
package com.huawei.openalliance.ad.inter;

import standin.ads.AdPlaceholder;

/** Huawei interstitial: loadAd reports loaded; show puts up the placeholder dialog. */
public class InterstitialAd {
    private final android.content.Context context;
    private com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener listener = new com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener();
    private boolean loaded;

    public InterstitialAd(android.content.Context context) {
        this.context = context;
    }

    public void setAdId(String adId) {}
    public void setAdListener(com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener listener) { this.listener = listener; }
    public boolean isLoaded() { return loaded; }

    public void loadAd() {
        loaded = true;
        AdPlaceholder.post(listener::onAdLoaded);
    }

    public void show(android.app.Activity activity) {
        com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener l = listener;
        AdPlaceholder.fullScreen(activity, l::onAdClicked, l::onAdClosed);
        AdPlaceholder.post(l::onAdOpened);
    }
}
