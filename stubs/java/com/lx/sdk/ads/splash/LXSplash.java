// Stand-in for LX SDK LXSplash: a splash that loads at once and shows the placeholder in the container.
package com.lx.sdk.ads.splash;

import standin.ads.AdPlaceholder;

/** LX splash: fetchOnly reports loaded; showAd puts the placeholder into the container. */
public class LXSplash {
    private final LXSplashEventListener listener;

    public LXSplash(android.app.Activity activity, String posId, LXSplashEventListener listener) {
        this.listener = listener;
    }

    public void fetchOnly() {
        AdPlaceholder.post(listener::onLoaded);
    }

    public void showAd(android.view.ViewGroup container) {
        AdPlaceholder.into(container, AdPlaceholder.box(container.getContext(), listener::onADClicked, listener::onClosed));
        AdPlaceholder.post(listener::onADExposed);
    }

    public int getEcpm() { return 100; }
    public void destroy() {}
}
