// Stand-in for TopOn/AnyThink SDK ATInterstitial: an interstitial shown as a placeholder dialog.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdMultipleLoadedListener;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATRequestingInfo;
import standin.ads.AdPlaceholder;

/** TopOn interstitial: a load reports loaded; show puts up the placeholder dialog. */
public class ATInterstitial {
    private final ATAdInfo adInfo;
    private ATInterstitialExListener listener = new ATInterstitialExListener() {};
    private ATAdSourceStatusListener sourceListener;
    private ATAdMultipleLoadedListener multipleListener;
    private boolean ready;

    public ATInterstitial(android.content.Context context, String placementId) {
        adInfo = new ATAdInfo(placementId);
    }

    public void setAdListener(ATInterstitialExListener listener) { this.listener = listener; }
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { sourceListener = listener; }
    public void setAdMultipleLoadedListener(ATAdMultipleLoadedListener listener) { multipleListener = listener; }
    public void setLocalExtra(java.util.Map<String, Object> extra) {}

    /**
     * Unlike the SDK, which fetches an ad and may report onInterstitialAdLoadFail, this stub marks
     * the ad ready at once and always reports it as loaded.
     */
    public void load() {
        ready = true;
        AdPlaceholder.post(() -> {
            if (sourceListener != null) sourceListener.onAdSourceLoadFilled(adInfo);
            if (multipleListener != null) multipleListener.onAdMultipleLoaded(new ATRequestingInfo());
            listener.onInterstitialAdLoaded();
        });
    }

    public boolean isAdReady() { return ready; }
    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(ready, ready ? adInfo : null); }

    public java.util.List<ATAdInfo> checkValidAdCaches() {
        return ready ? java.util.Collections.singletonList(adInfo) : new java.util.ArrayList<>();
    }

    public void show(android.app.Activity activity) {
        ready = false;
        ATInterstitialExListener l = listener;
        AdPlaceholder.fullScreen(activity, () -> l.onInterstitialAdClicked(adInfo), () -> l.onInterstitialAdClose(adInfo));
        // Show, video start and video end all fire together here, not as a video plays.
        AdPlaceholder.post(() -> {
            l.onInterstitialAdShow(adInfo);
            l.onInterstitialAdVideoStart(adInfo);
            l.onInterstitialAdVideoEnd(adInfo);
        });
    }
}
