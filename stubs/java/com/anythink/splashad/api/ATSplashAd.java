// Stand-in for TopOn/AnyThink SDK ATSplashAd: a splash that loads at once and shows the placeholder in the container.
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdMultipleLoadedListener;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATRequestingInfo;
import standin.ads.AdPlaceholder;

/** TopOn splash: a load reports loaded; show puts the placeholder into the container. */
public class ATSplashAd {
    private final ATSplashExListener listener;
    private final ATAdInfo adInfo;
    private ATAdSourceStatusListener sourceListener;
    private ATAdMultipleLoadedListener multipleListener;
    private boolean ready;

    /**
     * fetchAdTimeout is ignored here, while in the SDK it bounds the load, after which
     * onAdLoadTimeout can fire.
     */
    public ATSplashAd(android.content.Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        this.listener = listener;
        this.adInfo = new ATAdInfo(placementId);
    }

    public ATSplashAd(android.content.Context context, String placementId, ATSplashExListener listener) {
        this(context, placementId, listener, 5000);
    }

    public void setLocalExtra(java.util.Map<String, Object> extra) {}
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { sourceListener = listener; }
    public void setAdMultipleLoadedListener(ATAdMultipleLoadedListener listener) { multipleListener = listener; }

    public void loadAd() {
        ready = true;
        AdPlaceholder.post(() -> {
            if (sourceListener != null) sourceListener.onAdSourceLoadFilled(adInfo);
            if (multipleListener != null) multipleListener.onAdMultipleLoaded(new ATRequestingInfo());
            // This always passes false, since this stub never times out or reports onNoAdError.
            listener.onAdLoaded(false);
        });
    }

    public void loadAdOnly() { loadAd(); }
    public boolean isAdReady() { return ready; }
    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(ready, ready ? adInfo : null); }

    public java.util.List<ATAdInfo> checkValidAdCaches() {
        return ready ? java.util.Collections.singletonList(adInfo) : new java.util.ArrayList<>();
    }

    public void show(android.app.Activity activity, android.view.ViewGroup container) {
        ready = false;
        AdPlaceholder.into(container, AdPlaceholder.box(container.getContext(), () -> listener.onAdClick(adInfo),
                () -> listener.onAdDismiss(adInfo, new ATSplashAdExtraInfo(ATSplashAdExtraInfo.DISMISS_TYPE_SKIP))));
        AdPlaceholder.post(() -> listener.onAdShow(adInfo));
    }
}
