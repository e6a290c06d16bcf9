// Stand-in for Octopus SDK SplashAd: a splash that loads on creation into the given container.
package com.octopus.ad;

import standin.ads.AdPlaceholder;

/** Octopus splash: loads on creation, puts the placeholder into the given container and reports show. */
public class SplashAd {
    public SplashAd(android.content.Context context, String adId, android.view.ViewGroup container, SplashAdListener listener) {
        AdPlaceholder.into(container, AdPlaceholder.box(context, listener::onAdClicked, listener::onAdClosed));
        AdPlaceholder.post(() -> {
            listener.onAdLoaded();
            listener.onAdShown();
        });
    }

    public float getPrice() { return 100f; }
    public void openAdInNativeBrowser(boolean open) {}
    public void destroy() {}
}
