/*
 * Closes the feed-portrait reward video when its dialog is dismissed. onDismiss never reads kind,
 * so every dismissal runs the same close path.
 */
package dialogs;

import android.content.DialogInterface;

import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener;

import ad.reward.baidu.FeedPortraitRewardVideo;

/**
 * Dismissal of the ad dialogs; kind 1: the feed-portrait reward video's dialog closed, which
 * closes the ad.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {

    public final FeedPortraitRewardVideo rewardVideo;
    public final int kind;

    public DismissListener(FeedPortraitRewardVideo rewardVideo, int kind) {
        this.rewardVideo = rewardVideo;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        rewardVideo.log("onDismiss");
        // The "closed" report is sent even when no listener is set. Only the onADClose call
        // depends on a listener being present.
        rewardVideo.onReportVideo("closed");
        IMRewardVideoListener listener = rewardVideo.getAdListener();
        if (listener != null) {
            listener.onADClose();
        }
    }
}
