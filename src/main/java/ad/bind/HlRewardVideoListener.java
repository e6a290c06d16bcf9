/*
 * Relays the HL reward-video callbacks of one HlRewardVideo. Each handled event is logged through
 * the owner and reported through one of its onReport methods, then forwarded to the owner's
 * current IMRewardVideoListener if one is set. None of the Bundle arguments is read.
 */
package ad.bind;

import android.os.Bundle;

import com.hailiang.advlib.core.AdRequestParam;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;

public final class HlRewardVideoListener implements AdRequestParam.ADRewardVideoListener {
    public final HlRewardVideo owner;

    public HlRewardVideoListener(HlRewardVideo hlRewardVideo) {
        this.owner = hlRewardVideo;
    }

    @Override
    public final void onAdClick(Bundle bundle) {
        this.owner.log("onAdClick");
        this.owner.onReportClick();
        // The ad listener is fetched on each event, not cached, so a listener set or cleared on
        // the owner after showing is still honoured; a null listener skips only the forward, never
        // the report.
        IMRewardVideoListener adListener = this.owner.getAdListener();
        if (adListener != null) {
            adListener.onADClick();
        }
    }

    @Override
    public final void onAdClose(Bundle bundle) {
        this.owner.log("onAdClose:");
        this.owner.onReportVideo("closed");
        IMRewardVideoListener adListener = this.owner.getAdListener();
        if (adListener != null) {
            adListener.onADClose();
        }
    }

    @Override
    public final void onAdShow(Bundle bundle) {
        this.owner.log("onAdShow");
        this.owner.onReportShow();
        IMRewardVideoListener adListener = this.owner.getAdListener();
        if (adListener != null) {
            adListener.onADExpose();
        }
    }

    @Override
    public final void onReward(Bundle bundle) {
        this.owner.log("onReward:");
        // The reward bundle comes from MRewardVideo.getRewardParam(true) rather than from the SDK
        // bundle, and it is built before the "cbok" report is sent.
        Bundle rewardParam = MRewardVideo.getRewardParam(true);
        this.owner.onReportVideo("cbok");
        IMRewardVideoListener adListener = this.owner.getAdListener();
        if (adListener != null) {
            adListener.onReward(rewardParam);
        }
    }

    /**
     * Skip and error events are only logged: nothing is reported and the ad listener hears
     * nothing.
     */
    @Override
    public final void onSkippedVideo(Bundle bundle) {
        this.owner.log("onSkippedVideo:");
    }

    @Override
    public final void onVideoComplete(Bundle bundle) {
        this.owner.log("onVideoComplete");
        this.owner.onReportVideo("finished");
        IMRewardVideoListener adListener = this.owner.getAdListener();
        if (adListener != null) {
            adListener.onVideoComplete();
        }
    }

    @Override
    public final void onVideoError(Bundle bundle) {
        this.owner.log("onVideoError");
    }
}
