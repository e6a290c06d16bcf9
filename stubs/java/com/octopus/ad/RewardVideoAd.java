// Stand-in for Octopus SDK RewardVideoAd: a reward video shown as a placeholder dialog that grants its reward.
package com.octopus.ad;

import standin.ads.AdPlaceholder;

/** Octopus reward video: loadAd reports loaded; showAd puts up the placeholder dialog and grants the reward. */
public class RewardVideoAd {
    private final android.content.Context context;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(android.content.Context context, String adId, RewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
        AdPlaceholder.watch(context);
    }

    public void openAdInNativeBrowser(boolean open) {}

    public void loadAd() {
        AdPlaceholder.post(listener::onRewardVideoAdLoaded);
    }

    public void showAd(android.app.Activity activity) {
        AdPlaceholder.fullScreen(activity != null ? activity : context, listener::onRewardVideoAdClicked, listener::onRewardVideoAdClosed);
        AdPlaceholder.post(() -> {
            listener.onRewardVideoAdShown();
            listener.onRewardVideoAdComplete();
            listener.onRewarded(new RewardItem());
        });
    }

    public float getPrice() { return 100f; }
    public void destroy() {}
}
