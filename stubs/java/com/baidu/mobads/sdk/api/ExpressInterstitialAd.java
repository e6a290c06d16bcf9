// Stand-in for Baidu SDK ExpressInterstitialAd: an interstitial shown as a placeholder dialog.
package com.baidu.mobads.sdk.api;

import standin.ads.AdPlaceholder;

/** Baidu interstitial: load reports loaded and cached; show puts up the placeholder dialog. */
public class ExpressInterstitialAd extends BaiduAd {
    private final android.content.Context context;
    private ExpressInterstitialListener listener = new ExpressInterstitialListener() {};

    public ExpressInterstitialAd(android.content.Context context, String adPlaceId) {
        this.context = context;
        AdPlaceholder.watch(context);
    }

    public void setLoadListener(ExpressInterstitialListener listener) { this.listener = listener; }
    public void setDialogFrame(boolean dialogFrame) {}
    public void setRequestParameters(RequestParameters parameters) {}

    /**
     * Always reports loaded and cached without a request, where the SDK can report failure or no
     * ad instead.
     */
    public void load() {
        ExpressInterstitialListener l = listener;
        AdPlaceholder.post(() -> {
            l.onADLoaded();
            l.onAdCacheSuccess();
        });
    }

    public void show() {
        // A context that is not an Activity passes null.
        show(context instanceof android.app.Activity ? (android.app.Activity) context : null);
    }

    public void show(android.app.Activity activity) {
        ExpressInterstitialListener l = listener;
        AdPlaceholder.fullScreen(activity, l::onAdClick, l::onAdClose);
        AdPlaceholder.post(l::onADExposed);
    }

    public void destroy() {}
}
