// Stand-in for Octopus SDK InterstitialAd: an interstitial shown as a placeholder dialog.
package com.octopus.ad;

import standin.ads.AdPlaceholder;

/** Octopus interstitial: loadAd reports loaded; show puts up the placeholder dialog. */
public class InterstitialAd {
    private final android.content.Context context;
    private final InterstitialAdListener listener;

    public InterstitialAd(android.content.Context context, String adId, InterstitialAdListener listener) {
        this.context = context;
        this.listener = listener;
        AdPlaceholder.watch(context);
    }

    public void openAdInNativeBrowser(boolean open) {}

    public void loadAd() {
        AdPlaceholder.post(listener::onAdLoaded);
    }

    public void show(android.app.Activity activity) {
        AdPlaceholder.fullScreen(activity != null ? activity : context, listener::onAdClicked, listener::onAdClosed);
        AdPlaceholder.post(listener::onAdShown);
    }

    public float getPrice() { return 100f; }
    public void destroy() {}
}
