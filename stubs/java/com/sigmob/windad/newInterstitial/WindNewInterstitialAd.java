// Stand-in for Sigmob SDK WindNewInterstitialAd: an interstitial shown as a placeholder dialog.
package com.sigmob.windad.newInterstitial;

import standin.ads.AdPlaceholder;

/** Sigmob interstitial: loadAd reports loaded; show puts up the placeholder dialog over the current activity. */
public class WindNewInterstitialAd {
    private final String placementId;
    private WindNewInterstitialAdListener listener = new WindNewInterstitialAdListener() {};

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        placementId = request.placementId;
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) { this.listener = listener; }

    public void loadAd() {
        WindNewInterstitialAdListener l = listener;
        AdPlaceholder.post(() -> {
            l.onInterstitialAdPreLoadSuccess(placementId);
            l.onInterstitialAdLoadSuccess(placementId);
        });
    }

    /** Shows over the resumed activity; reports a show error when there is none. */
    public void show(java.util.Map<String, Object> options) {
        WindNewInterstitialAdListener l = listener;
        if (!AdPlaceholder.fullScreen(null, () -> l.onInterstitialAdClicked(placementId), () -> l.onInterstitialAdClosed(placementId))) {
            AdPlaceholder.post(() -> l.onInterstitialAdShowError(new com.sigmob.windad.WindAdError(600100, "no activity"), placementId));
            return;
        }
        AdPlaceholder.post(() -> l.onInterstitialAdShow(placementId));
    }

    public String getEcpm() { return "100"; }
    public void sendWinNotificationWithInfo(java.util.Map<String, Object> info) {}
    public void sendLossNotificationWithInfo(java.util.Map<String, Object> info) {}
    public void destroy() {}
}
