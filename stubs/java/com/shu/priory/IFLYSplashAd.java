// Stand-in for iFlytek SDK IFLYSplashAd: a splash that loads at once and shows the placeholder in the container.
package com.shu.priory;

import standin.ads.AdPlaceholder;

/** iFlytek splash: loadAd reports received; showAd puts the placeholder into the container. */
public class IFLYSplashAd {
    private final com.shu.priory.listener.IFLYSplashListener listener;

    public IFLYSplashAd(android.content.Context context, String adUnitId, com.shu.priory.listener.IFLYSplashListener listener) {
        this.listener = listener;
    }

    public void setParameter(String key, Object value) {}

    public void loadAd() {
        AdPlaceholder.post(listener::onAdReceive);
    }

    public void showAd(android.view.ViewGroup container) {
        AdPlaceholder.into(container, AdPlaceholder.box(container.getContext(), listener::onAdClick, listener::onAdSkip));
        AdPlaceholder.post(listener::onAdExposure);
    }

    public double getPrice() { return 1.0; }
    public void destroy() {}
}
