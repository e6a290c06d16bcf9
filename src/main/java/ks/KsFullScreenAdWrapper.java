/*
 * Shows a loaded Kuaishou full-screen video ad as a reward video. showRewardVideo sets an
 * interaction listener on the SDK ad and then starts the ad with a default play config. The
 * listener maps play start to an exposure and clicks to clicks. Play end becomes completion plus
 * reward, play errors go to onError, and page dismissal is the close. Bidding win and loss run the
 * base handling first, then BiddingHelp with the SDK ad.
 */
package ks;

import android.app.Activity;
import android.os.Bundle;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

/**
 * A loaded Kuaishou full-screen video used as a reward video: the finished video earns the reward.
 */
public final class KsFullScreenAdWrapper extends MRewardVideo {

    public final KsFullScreenVideoAd fullScreenAd;

    public KsFullScreenAdWrapper(AdConfig adConfig, long loadSucTime, String requestId, KsFullScreenVideoAd fullScreenAd) {
        super(adConfig, loadSucTime, requestId);
        this.fullScreenAd = fullScreenAd;
    }

    @Override
    public String getAdSource() {
        return "KS";
    }

    @Override
    public int getBidPrice() {
        return SDKUtil.getBidPrice(fullScreenAd);
    }

    @Override
    public void biddingWin(Bundle bundle) {
        super.biddingWin(bundle);
        BiddingHelp.biddingWin(this, fullScreenAd, bundle);
    }

    @Override
    public void biddingLoss(Bundle bundle) {
        super.biddingLoss(bundle);
        BiddingHelp.biddingLoss(this, fullScreenAd, bundle);
    }

    @Override
    public Object getSDKAd() {
        return fullScreenAd;
    }

    @Override
    public void showRewardVideo(Activity activity) {
        log("showRewardVideo");
        // With no ad nothing is shown and no host callback fires.
        if (fullScreenAd == null) {
            return;
        }
        fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onVideoPlayStart() {
                // Exposure is reported when the video starts playing.
                onReportShow();
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onADExpose();
                }
            }

            @Override
            public void onAdClicked() {
                onReportClick();
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onADClick();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                // The reward rests only on play end: "finished" and onVideoComplete, then "cbok"
                // and onReward. Closing before the end gives none.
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
            public void onVideoPlayError(int code, int extra) {
                // Errors get no report call as the other events do. The host gets the code as a
                // string, and extra is dropped.
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onError(String.valueOf(code), "视频播放失败");
                }
            }

            @Override
            public void onPageDismiss() {
                // The close is reported whether or not the video finished.
                onReportVideo("closed");
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onADClose();
                }
            }
        });
        // The listener is set before this call, so every event of this show reaches it.
        fullScreenAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().build());
    }
}
