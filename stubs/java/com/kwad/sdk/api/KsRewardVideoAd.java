// Stand-in for Kuaishou SDK KsRewardVideoAd: a reward video shown as a placeholder dialog that grants its reward.
package com.kwad.sdk.api;

/** A loaded reward video: the show puts up the placeholder dialog and grants the reward. */
public class KsRewardVideoAd extends KsAd {
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }

    public boolean isAdEnable() { return true; }

    public void showRewardVideoAd(android.app.Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener != null ? listener : new RewardAdInteractionListener() {};
        standin.ads.AdPlaceholder.fullScreen(activity, l::onAdClicked, l::onPageDismiss);
        standin.ads.AdPlaceholder.post(() -> {
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
            l.onRewardVerify();
        });
    }

    /** Click, reward and close of a reward video. */
    public interface RewardAdInteractionListener {
        default void onAdClicked() {}
        default void onPageDismiss() {}
        default void onVideoPlayError(int code, int extra) {}
        default void onVideoPlayEnd() {}
        default void onVideoSkipToEnd(long playDuration) {}
        default void onVideoPlayStart() {}
        default void onRewardVerify() {}
    }
}
