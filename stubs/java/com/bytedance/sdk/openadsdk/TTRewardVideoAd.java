// Stand-in for CSJ SDK TTRewardVideoAd: a reward video shown as a placeholder dialog that grants its reward.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import standin.ads.AdPlaceholder;

/** A loaded reward video: the show puts up the placeholder dialog, reports show and grants the reward. */
public class TTRewardVideoAd implements TTClientBidding {
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }
    public int getInteractionType() { return 3; }
    public MediationBaseManager getMediationManager() { return mediationManager; }

    public java.util.Map<String, Object> getMediaExtraInfo() {
        java.util.Map<String, Object> info = new java.util.HashMap<>();
        info.put("price", 100);
        info.put("tag_id", "csj-" + hashCode());
        return info;
    }

    public void showRewardVideoAd(android.app.Activity activity) {
        RewardAdInteractionListener l = listener != null ? listener : new RewardAdInteractionListener() {};
        AdPlaceholder.fullScreen(activity, l::onAdVideoBarClick, l::onAdClose);
        AdPlaceholder.post(() -> {
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardArrived(true, 0, null);
        });
    }

    /** Show, click, reward and close of a reward video. */
    public interface RewardAdInteractionListener {
        default void onAdShow() {}
        default void onAdVideoBarClick() {}
        default void onAdClose() {}
        default void onVideoComplete() {}
        default void onVideoError() {}
        default void onSkippedVideo() {}
        default void onRewardArrived(boolean isRewardValid, int rewardType, android.os.Bundle extraInfo) {}
    }
}
