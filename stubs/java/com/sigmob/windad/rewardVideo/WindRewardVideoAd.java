// Stand-in for Sigmob SDK WindRewardVideoAd: a reward video that loads at once.
package com.sigmob.windad.rewardVideo;

/** Sigmob reward video: loadAd reports loaded; show puts up the placeholder and grants the reward. */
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

    /** Shows the placeholder over the given activity, then reports start, end and the reward. */
    public void show(android.app.Activity activity, java.util.HashMap<String, String> options) {
        WindRewardVideoAdListener l = listener;
        standin.ads.AdPlaceholder.fullScreen(activity, () -> l.onRewardAdClicked(placementId), () -> l.onRewardAdClosed(placementId));
        standin.ads.AdPlaceholder.post(() -> {
            l.onRewardAdPlayStart(placementId);
            l.onRewardAdPlayEnd(placementId);
            l.onRewardAdRewarded(null, placementId);
        });
    }
}
