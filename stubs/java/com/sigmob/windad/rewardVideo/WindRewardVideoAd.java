// Stand-in for Sigmob SDK WindRewardVideoAd: a reward video that loads at once.
package com.sigmob.windad.rewardVideo;

/** Sigmob reward video: loadAd reports loaded; show puts up the placeholder and reports play, click, reward and close. */
public class WindRewardVideoAd {
    private final String placementId;
    private WindRewardVideoAdListener listener = new WindRewardVideoAdListener() {};

    public WindRewardVideoAd(WindRewardAdRequest request) {
        placementId = request.placementId;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) { this.listener = listener; }
    public void setBidFloor(int floor) {}
    public void setCurrency(String currency) {}

    public void loadAd() {
        WindRewardVideoAdListener l = listener;
        standin.ads.AdPlaceholder.post(() -> l.onRewardAdLoadSuccess(placementId));
    }

    public void show(java.util.HashMap<String, String> options) {
        WindRewardVideoAdListener l = listener;
        standin.ads.AdPlaceholder.fullScreen(null, () -> l.onRewardAdClicked(placementId), () -> {
            l.onRewardAdRewarded(null, placementId);
            l.onRewardAdPlayEnd(placementId);
            l.onRewardAdClosed(placementId);
        });
        standin.ads.AdPlaceholder.post(() -> l.onRewardAdPlayStart(placementId));
    }
}
