// Stand-in for OPPO SDK RewardVideoAd: a reward video shown as a full-screen placeholder that grants its reward.
package com.heytap.msp.mobad.api.ad;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

import standin.ads.AdPlaceholder;

/** A reward video: loadAd reports loaded; showAd shows the placeholder and grants the reward. */
public class RewardVideoAd {
    private final android.content.Context context;
    private final IRewardVideoAdListener listener;

    public RewardVideoAd(android.content.Context context, String posId, IRewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
        AdPlaceholder.watch(context);
    }

    public void loadAd() {
        AdPlaceholder.post(listener::onAdSuccess);
    }

    public int getECPM() { return 100; }

    public void showAd() {
        AdPlaceholder.fullScreen(context, () -> listener.onAdClick(0L), () -> listener.onVideoPlayClose(0L));
        AdPlaceholder.post(() -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayComplete();
            listener.onReward();
        });
    }

    public void destroyAd() {}
}
