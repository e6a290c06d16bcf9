// Stand-in for Sigmob SDK WindRewardVideoAd: a reward video that loads at once.
package com.sigmob.windad.rewardVideo;

/** Sigmob reward video: loadAd reports loaded. */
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
}
