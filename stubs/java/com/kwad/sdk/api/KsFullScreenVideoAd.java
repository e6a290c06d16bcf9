// Stand-in for Kuaishou SDK KsFullScreenVideoAd: a full-screen video shown as a placeholder dialog.
package com.kwad.sdk.api;

/** A loaded full-screen video: the show puts up the placeholder dialog. */
public class KsFullScreenVideoAd extends KsAd {
    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) { this.listener = listener; }

    public boolean isAdEnable() { return true; }

    public void showFullScreenVideoAd(android.app.Activity activity, KsVideoPlayConfig config) {
        FullScreenVideoAdInteractionListener l = listener != null ? listener : new FullScreenVideoAdInteractionListener() {};
        standin.ads.AdPlaceholder.fullScreen(activity, l::onAdClicked, l::onPageDismiss);
        standin.ads.AdPlaceholder.post(() -> {
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
        });
    }

    /** Click, video and close of a full-screen video. */
    public interface FullScreenVideoAdInteractionListener {
        default void onAdClicked() {}
        default void onPageDismiss() {}
        default void onVideoPlayError(int code, int extra) {}
        default void onVideoPlayEnd() {}
        default void onSkippedVideo() {}
        default void onVideoPlayStart() {}
    }
}
