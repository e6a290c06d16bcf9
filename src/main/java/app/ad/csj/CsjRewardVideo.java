/*
 * Wraps a loaded CSJ reward video for the mediation layer. It names its source, reads the bid
 * price from the SDK ad, forwards a bidding loss and shows the video. showRewardVideo installs one
 * interaction listener on the SDK ad and then asks the ad to show. The SDK's callbacks come back
 * through that listener. Most of them report the event through the base class and then forward it
 * to whatever listener getAdListener returns at that moment.
 */
package app.ad.csj;

import android.app.Activity;
import android.os.Bundle;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * A loaded CSJ reward video: shows it and passes show, click, finish, reward and close on.
 */
public final class CsjRewardVideo extends MRewardVideo {

    /**
     * A null value is accepted here; showRewardVideo then logs and returns without showing
     * anything.
     */
    public final TTRewardVideoAd rewardVideoAd;

    public CsjRewardVideo(AdConfig adConfig, long loadSucTime, String requestId, TTRewardVideoAd rewardVideoAd) {
        super(adConfig, loadSucTime, requestId);
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public String getAdSource() {
        return "CSJ";
    }

    @Override
    public int getBidPrice() {
        return SDKUtil.getBidPrice(rewardVideoAd);
    }

    @Override
    public void biddingLoss(Bundle bundle) {
        super.biddingLoss(bundle);
        // The base class runs first. BiddingHelp is then given this wrapper, the SDK ad and the
        // same bundle.
        BiddingHelp.biddingLoss(this, rewardVideoAd, bundle);
    }

    @Override
    public Object getSDKAd() {
        return rewardVideoAd;
    }

    @Override
    public void showRewardVideo(Activity activity) {
        log("showRewardVideo");
        // With no SDK ad the call ends after the log line: no listener is set, nothing is shown
        // and nothing is reported.
        if (rewardVideoAd == null) {
            return;
        }
        // The listener is set before showRewardVideoAd is called, so the SDK ad already holds it
        // when showing starts.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                onReportShow();
                // The host listener is read inside the callback rather than captured. A listener
                // set after showing still receives later events, and a null one only skips the
                // forwarding, after the report has been made.
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onADExpose();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                onReportClick();
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onADClick();
                }
            }

            @Override
            public void onVideoComplete() {
                onReportVideo("finished");
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // The report tag follows the SDK's validity flag: true gives "cbok" and false
                // gives "cberr". The same flag goes to getRewardParam to build what the host
                // receives.
                onReportVideo(isRewardValid ? "cbok" : "cberr");
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onReward(MRewardVideo.getRewardParam(isRewardValid));
                }
            }

            @Override
            public void onVideoError() {
                // Unlike the other callbacks, a playback error is forwarded without any report
                // call. The same text is passed as both arguments.
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onError("视频播放失败", "视频播放失败");
                }
            }

            @Override
            public void onAdClose() {
                // The close is reported as "closed" before the host's onADClose.
                onReportVideo("closed");
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onADClose();
                }
            }
        });
        rewardVideoAd.showRewardVideoAd(activity);
    }
}
