// Stand-in for iFlytek SDK IFLYInterstitialAd: an interstitial view that shows the placeholder.
package com.shu.priory;

import standin.ads.AdPlaceholder;

/** iFlytek interstitial: a view the app puts in its dialog; loadAd reports received, showAd fills it with the placeholder. */
public class IFLYInterstitialAd extends android.widget.FrameLayout {
    private com.shu.priory.listener.IFLYAdListener listener = new com.shu.priory.listener.IFLYAdListener() {};

    private IFLYInterstitialAd(android.content.Context context) {
        super(context);
    }

    public static IFLYInterstitialAd createInterstitialAd(android.content.Context context, String adUnitId) {
        return new IFLYInterstitialAd(context);
    }

    public void setParameter(String key, Object value) {}

    public void loadAd(com.shu.priory.listener.IFLYAdListener listener) {
        this.listener = listener;
        AdPlaceholder.post(listener::onAdReceive);
    }

    public void showAd() {
        com.shu.priory.listener.IFLYAdListener l = listener;
        removeAllViews();
        addView(AdPlaceholder.box(getContext(), l::onAdClick, l::onAdClose));
        AdPlaceholder.post(l::onAdExposure);
    }

    public double getPrice() { return 1.0; }
    public void destroy() {}
}
