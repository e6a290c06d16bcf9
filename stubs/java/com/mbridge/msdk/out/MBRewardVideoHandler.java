// Stand-in for Mintegral SDK MBRewardVideoHandler: a reward video shown as a placeholder dialog that grants its reward.
package com.mbridge.msdk.out;

import standin.ads.AdPlaceholder;

/** Mintegral reward video: load reports loaded; show puts up the placeholder dialog and grants the reward on close. */
public class MBRewardVideoHandler {
    private RewardVideoListener listener = new RewardVideoListener() {};

    public MBRewardVideoHandler(String placementId, String unitId) {}

    public void setRewardVideoListener(RewardVideoListener listener) { this.listener = listener; }

    public void load() {
        RewardVideoListener l = listener;
        AdPlaceholder.post(l::onVideoLoadSuccess);
    }

    public boolean isReady() { return true; }

    public void show(android.app.Activity activity) {
        RewardVideoListener l = listener;
        AdPlaceholder.fullScreen(activity, l::onVideoAdClicked, () -> l.onAdClose(true));
        AdPlaceholder.post(() -> {
            l.onAdShow();
            l.onVideoComplete();
        });
    }

    public void clearVideoCache() {}
    public void clearBitmapCache() {}
}
