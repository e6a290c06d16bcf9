// Stand-in for Baidu SDK SplashAd: a splash that loads at once and shows the placeholder in the container.
package com.baidu.mobads.sdk.api;

import standin.ads.AdPlaceholder;

/** Baidu splash: load reports loaded and cached; show puts the placeholder into the container. */
public class SplashAd extends BaiduAd {
    private SplashAdListener listener;

    public SplashAd(android.content.Context context, String adPlaceId, RequestParameters parameters, SplashAdListener listener) {
        this.listener = listener;
    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdPlaceholder.post(() -> {
            listener.onADLoaded();
            if (listener instanceof SplashInteractionListener) ((SplashInteractionListener) listener).onAdCacheSuccess();
        });
    }

    public void show(android.view.ViewGroup container) {
        SplashAdListener l = listener;
        AdPlaceholder.into(container, AdPlaceholder.box(container.getContext(), l::onAdClick, () -> {
            if (l instanceof SplashInteractionListener) ((SplashInteractionListener) l).onAdSkip();
            l.onAdDismissed();
        }));
        AdPlaceholder.post(() -> {
            l.onAdPresent();
            if (l instanceof SplashInteractionListener) ((SplashInteractionListener) l).onAdExposed();
        });
    }

    public void destroy() {}
}
