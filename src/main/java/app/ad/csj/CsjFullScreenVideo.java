/*
 * Wraps a loaded CSJ full-screen video as an MRewardVideo so it can be shown and paid out as a
 * reward video. showRewardVideo attaches an interaction listener and then shows the ad. Each SDK
 * event is first reported through the base class and then forwarded to the caller's
 * IMRewardVideoListener when one is set. The reward is granted when the video completes. Bid price
 * and bidding loss are delegated to SDKUtil and BiddingHelp.
 */
package app.ad.csj;

import android.app.Activity;
import android.os.Bundle;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * A loaded CSJ full-screen video used as a reward video: the finished video earns the reward.
 */
public final class CsjFullScreenVideo extends MRewardVideo {

    public final TTFullScreenVideoAd fullScreenVideoAd;

    public CsjFullScreenVideo(AdConfig adConfig, long loadSucTime, String requestId, TTFullScreenVideoAd fullScreenVideoAd) {
        super(adConfig, loadSucTime, requestId);
        this.fullScreenVideoAd = fullScreenVideoAd;
    }

    @Override
    public String getAdSource() {
        return "CSJ";
    }

    @Override
    public int getBidPrice() {
        return SDKUtil.getBidPrice(fullScreenVideoAd);
    }

    @Override
    public void biddingLoss(Bundle bundle) {
        super.biddingLoss(bundle);
        // The base class handles the loss before BiddingHelp passes it to the SDK ad.
        BiddingHelp.biddingLoss(this, fullScreenVideoAd, bundle);
    }

    @Override
    public Object getSDKAd() {
        return fullScreenVideoAd;
    }

    @Override
    public void showRewardVideo(Activity activity) {
        log("showRewardVideo");
        // With no SDK ad, nothing is shown and no listener event fires.
        if (fullScreenVideoAd == null) {
            return;
        }
        // The listener is set before showing so the first onAdShow is not missed.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                onReportShow();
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
                // Order on completion: "finished" is reported, the listener hears onVideoComplete,
                // then "cbok" is reported and the reward is given. The reward follows only
                // completion.
                onReportVideo("finished");
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onVideoComplete();
                }
                onReportVideo("cbok");
                if (listener != null) {
                    listener.onReward(MRewardVideo.getRewardParam(true));
                }
            }

            @Override
            public void onSkippedVideo() {
                // A skip is only logged, so a skipped video gives no reward or close report here.
                log("onSkippedVideo");
            }

            @Override
            public void onAdClose() {
                onReportVideo("closed");
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onADClose();
                }
            }
        });
        fullScreenVideoAd.showFullScreenVideoAd(activity);
    }
}
