// Stand-in for LX SDK LXRewardVideo: a reward video shown as a placeholder dialog that grants its reward.
package com.lx.sdk.ads.rewardvideo;

import standin.ads.AdPlaceholder;

/** LX reward video: loadAD reports loaded; showAD puts up the placeholder dialog and grants the reward. */
public class LXRewardVideo {
    private final android.app.Activity activity;
    private final LXRewardVideoEventListener listener;

    public LXRewardVideo(android.app.Activity activity, String posId, LXRewardVideoEventListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(listener::onADLoaded);
    }

    public void showAD() {
        AdPlaceholder.fullScreen(activity, listener::onADClicked, listener::onClosed);
        AdPlaceholder.post(() -> {
            listener.onADExposed();
            listener.onVideoComplete();
            listener.onReward();
        });
    }

    public int getEcpm() { return 100; }
    public void destroy() {}
}
