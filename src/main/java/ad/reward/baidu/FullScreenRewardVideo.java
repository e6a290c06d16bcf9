/*
 * Adapts an SDK full-screen video ad to the MRewardVideo contract and handles its playback events.
 * Showing delegates to the SDK ad, and bidding results go to the superclass and then to
 * BiddingHelp. On show, the exposure is reported and the reward is issued at once. Completion,
 * click and close are reported and forwarded to the current IMRewardVideoListener, while skip,
 * cache, load and failure events only log. FullScreenRewardVideoLoader forwards its own listener
 * callbacks here, so these methods also run when the loader is the registered listener.
 */
package ad.reward.baidu;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;

public final class FullScreenRewardVideo extends MRewardVideo implements FullScreenVideoAd.FullScreenVideoAdListener {
    /**
     * May be null. In that case showRewardVideo does nothing and hashCodeSDKAd falls back to the
     * superclass.
     */
    public final FullScreenVideoAd fullScreenAd;

    public FullScreenRewardVideo(AdConfig rewardAdConfig, long loadCompletedTimeMillis, String requestId, FullScreenVideoAd fullScreenAd) {
        super(rewardAdConfig, loadCompletedTimeMillis, requestId);
        this.fullScreenAd = fullScreenAd;
    }

    @Override
    public final String getAdSource() {
        return "BD";
    }

    @Override
    public final int getBidPrice() {
        return SDKUtil.getBidPrice(fullScreenAd);
    }

    @Override
    public final void biddingLoss(Bundle bundle) {
        super.biddingLoss(bundle);
        BiddingHelp.biddingLoss(this, fullScreenAd, bundle);
    }

    @Override
    public final void biddingWin(Bundle bundle) {
        super.biddingWin(bundle);
        BiddingHelp.biddingWin(this, fullScreenAd, bundle);
    }

    @Override
    public final int hashCodeSDKAd() {
        if (fullScreenAd != null) {
            return fullScreenAd.hashCode();
        }
        return super.hashCodeSDKAd();
    }

    @Override
    public final void showRewardVideo(Activity activity) {
        log("showRewardVideo");
        if (fullScreenAd != null) {
            fullScreenAd.show();
        }
    }

    @Override
    public final void onAdShow() {
        log("onAdShow");
        onReportShow();
        IMRewardVideoListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onADExpose();
        }
        log("onRewardVerify: ");
        // The reward is granted on show, not on playCompletion, so onReward fires even if the
        // video is closed early.
        Bundle rewardParam = MRewardVideo.getRewardParam(true);
        onReportVideo("cbok");
        adListener = getAdListener();
        if (adListener != null) {
            adListener.onReward(rewardParam);
        }
    }

    @Override
    public final void onAdClick() {
        log("onAdClick");
        onReportClick();
        IMRewardVideoListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onADClick();
        }
    }

    @Override
    public final void onVideoDownloadSuccess() {
        log("视频缓存成功，可以进行展示");
    }

    @Override
    public final void playCompletion() {
        log("playCompletion");
        // Completion is reported as finished before the listener's onVideoComplete is called.
        onReportVideo("finished");
        IMRewardVideoListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onVideoComplete();
        }
    }

    @Override
    public final void onVideoDownloadFailed() {
        log("视频缓存失败，请重新加载");
    }

    @Override
    public final void onAdSkip(float percent) {
        // A skip is only logged, and nothing is reported or forwarded.
        log("onSkip: " + percent);
    }

    @Override
    public final void onAdClose(float percent) {
        log("onAdClose:" + percent);
        // The close is reported before the listener's onADClose is called, and the play percent is
        // only logged.
        onReportVideo("closed");
        IMRewardVideoListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onADClose();
        }
    }

    @Override
    public final void onAdFailed(String reason) {
        log("广告加载失败:" + reason);
    }

    @Override
    public final void onAdLoaded() {
        log("广告请求成功，等待物料缓存");
    }
}
