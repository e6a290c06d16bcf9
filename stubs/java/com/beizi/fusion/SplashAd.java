// Stand-in for Beizi SDK SplashAd: a splash that loads at once and shows the placeholder in the container.
package com.beizi.fusion;

import standin.ads.AdPlaceholder;

/** Beizi splash: loadAd reports loaded; show puts the placeholder into the container. */
public class SplashAd {
    private final AdListener listener;

    public SplashAd(android.content.Context context, android.view.View skipView, String adUnitId, AdListener listener, long timeout) {
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        AdPlaceholder.post(listener::onAdLoaded);
    }

    public void show(android.view.ViewGroup container) {
        AdPlaceholder.into(container, AdPlaceholder.box(container.getContext(), listener::onAdClicked, listener::onAdClosed));
        AdPlaceholder.post(listener::onAdShown);
    }

    public int getECPM() { return 100; }
    public void cancel(android.content.Context context) {}
}
