// Stand-in for Baidu SDK FullScreenVideoAd: a full-screen video shown as a placeholder dialog.
package com.baidu.mobads.sdk.api;

import standin.ads.AdPlaceholder;

/** Baidu full-screen video: load reports loaded; show puts up the placeholder dialog. */
public class FullScreenVideoAd extends BaiduAd {
    private final android.content.Context context;
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(android.content.Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
        AdPlaceholder.watch(context);
    }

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
        });
    }

    /** Full-screen video callbacks. */
    public interface FullScreenVideoAdListener {
        default void onAdLoaded() {}
        default void onAdFailed(String message) {}
        default void onVideoDownloadSuccess() {}
        default void onVideoDownloadFailed() {}
        default void onAdShow() {}
        default void onAdClick() {}
        default void onAdClose(float playScale) {}
        default void onAdSkip(float playScale) {}
        default void playCompletion() {}
    }
}
