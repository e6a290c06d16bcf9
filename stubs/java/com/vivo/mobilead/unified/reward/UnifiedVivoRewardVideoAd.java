// Stand-in for vivo SDK UnifiedVivoRewardVideoAd: a reward video shown as a placeholder dialog that grants its reward.
package com.vivo.mobilead.unified.reward;

import standin.ads.AdPlaceholder;

/** vivo reward video: loadAd reports ready; showAd puts up the placeholder dialog and grants the reward. */
public class UnifiedVivoRewardVideoAd {
    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAd(android.content.Context context, com.vivo.mobilead.unified.base.AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdPlaceholder.post(listener::onAdReady);
    }

    public void showAd(android.app.Activity activity) {
        AdPlaceholder.fullScreen(activity, listener::onAdClick, listener::onAdClose);
        AdPlaceholder.post(() -> {
            listener.onAdShow();
            listener.onRewardVerify();
        });
    }
}
