// Stand-in for Huawei ads SDK PPSSplashView: a splash view that is the placeholder.
package com.huawei.openalliance.ad.views;

import standin.ads.AdPlaceholder;

/** Huawei splash view: loadAd reports loaded; the view itself is the placeholder (click and close). */
public class PPSSplashView extends android.widget.FrameLayout {
    private com.huawei.openalliance.ad.inter.listeners.AdListener adListener;
    private com.huawei.openalliance.ad.inter.listeners.AdActionListener actionListener;
    private boolean loaded;

    public PPSSplashView(android.content.Context context) {
        super(context);
    }

    public void setAdSlotParam(com.huawei.openalliance.ad.beans.parameter.AdSlotParam param) {}
    public void setAdListener(com.huawei.openalliance.ad.inter.listeners.AdListener listener) { adListener = listener; }
    public void setAdActionListener(com.huawei.openalliance.ad.inter.listeners.AdActionListener listener) { actionListener = listener; }
    public boolean isLoaded() { return loaded; }

    /**
     * This stub always succeeds and never calls onAdFailedToLoad, unlike the Huawei SDK, which
     * requests an ad over the network and can report a load failure.
     */
    public void loadAd() {
        removeAllViews();
        addView(AdPlaceholder.box(getContext(), () -> {
            if (actionListener != null) actionListener.onAdClick();
        }, () -> {
            if (adListener != null) adListener.onAdDismissed();
        }));
        loaded = true;
        AdPlaceholder.post(() -> {
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && actionListener != null) AdPlaceholder.post(actionListener::onAdShowed);
    }

    public void destroyView() {
        removeAllViews();
        loaded = false;
    }
}
