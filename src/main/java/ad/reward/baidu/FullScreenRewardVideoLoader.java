/*
 * Listens to an SDK full-screen video load and turns it into one FullScreenRewardVideo. Success is
 * declared only when the video has downloaded, not when onAdLoaded fires. A download failure or
 * onAdFailed reports a failed load. After success, show, click, completion, skip and close
 * callbacks are passed on to the created wrapper; before the wrapper exists they are only logged.
 */
package ad.reward.baidu;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.LOAD_STATUS;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoadParam;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoaderListener;

import java.util.ArrayList;

public final class FullScreenRewardVideoLoader extends MRewardVideoLoaderListener implements FullScreenVideoAd.FullScreenVideoAdListener {
    /**
     * Never set in this class. It must be assigned before onVideoDownloadSuccess, because the
     * wrapper is built from whatever it holds at that moment.
     */
    public FullScreenVideoAd fullScreenVideoAd;
    /**
     * Null until the download succeeds. Each success replaces it with a new wrapper.
     */
    public FullScreenRewardVideo rewardVideo;

    @Override
    public final void onVideoDownloadSuccess() {
        log("onVideoDownloadSuccess");
        onLoadComplete(LOAD_STATUS.LOAD_SUC);
        rewardVideo = new FullScreenRewardVideo(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), fullScreenVideoAd);
        // Common data is applied before the wrapper is handed to onAdLoadSuccess as a one-item
        // list.
        setCommonData(rewardVideo);
        ArrayList<MRewardVideo> ads = new ArrayList<>();
        ads.add(rewardVideo);
        onAdLoadSuccess(ads);
    }

    public FullScreenRewardVideoLoader(AdConfig config, MRewardVideoLoadParam params) {
        super(config, params);
    }

    @Override
    public final void onAdLoaded() {
        log("onAdLoaded");
    }

    @Override
    public final void onVideoDownloadFailed() {
        log("onVideoDownloadFailed");
        onLoadComplete(LOAD_STATUS.LOAD_FAIL);
        // A fixed text names the cause in both the code and the message.
        onAdLoadFail("onVideoDownloadFailed", "onVideoDownloadFailed");
    }

    @Override
    public final void onAdShow() {
        log("onAdShow");
        FullScreenRewardVideo rewardVideo = this.rewardVideo;
        if (rewardVideo != null) {
            rewardVideo.onAdShow();
        }
    }

    @Override
    public final void onAdClick() {
        log("onAdClick");
        FullScreenRewardVideo rewardVideo = this.rewardVideo;
        if (rewardVideo != null) {
            rewardVideo.onAdClick();
        }
    }

    @Override
    public final void playCompletion() {
        log("playCompletion");
        FullScreenRewardVideo rewardVideo = this.rewardVideo;
        if (rewardVideo != null) {
            rewardVideo.playCompletion();
        }
    }

    @Override
    public final void onAdSkip(float percent) {
        log("onSkip: " + percent);
        FullScreenRewardVideo rewardVideo = this.rewardVideo;
        if (rewardVideo != null) {
            rewardVideo.onAdSkip(percent);
        }
    }

    @Override
    public final void onAdClose(float percent) {
        log("onAdClose" + percent);
        FullScreenRewardVideo rewardVideo = this.rewardVideo;
        if (rewardVideo != null) {
            rewardVideo.onAdClose(percent);
        }
    }

    @Override
    public final void onAdFailed(String reason) {
        log("onAdFailed:" + reason);
        onLoadComplete(LOAD_STATUS.LOAD_FAIL);
        // The reason string serves as both the error code and the message.
        onAdLoadFail(reason, reason);
    }
}
