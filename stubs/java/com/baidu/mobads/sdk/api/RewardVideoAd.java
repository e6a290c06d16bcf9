// Stand-in for Baidu SDK RewardVideoAd: a reward video shown as a placeholder dialog that grants its reward.
package com.baidu.mobads.sdk.api;

import standin.ads.AdPlaceholder;

/** Baidu reward video: load reports loaded; show puts up the placeholder dialog and grants the reward. */
public class RewardVideoAd extends BaiduAd {
    private final android.content.Context context;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(android.content.Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
        AdPlaceholder.watch(context);
    }

    public void setDownloadAppConfirmPolicy(int policy) {}

    public void load() {
        AdPlaceholder.post(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        AdPlaceholder.fullScreen(context, listener::onAdClick, () -> listener.onAdClose(1f));
        AdPlaceholder.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
        });
    }

    /** Reward video callbacks. */
    public interface RewardVideoAdListener {
        default void onAdLoaded() {}
        default void onAdFailed(String message) {}
        default void onVideoDownloadSuccess() {}
        default void onVideoDownloadFailed() {}
        default void onAdShow() {}
        default void onAdClick() {}
        default void onAdClose(float playScale) {}
        default void onAdSkip(float playScale) {}
        default void playCompletion() {}
        default void onRewardVerify(boolean rewardVerify) {}
    }
}
