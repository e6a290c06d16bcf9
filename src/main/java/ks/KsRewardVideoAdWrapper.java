/*
 * Shows a loaded Kuaishou reward video through the mediation reward type. showRewardVideo sets an
 * interaction listener on the SDK ad and then starts it with a default play config. Unlike the
 * draw, full-screen and interstitial wrappers, the reward comes from the SDK's reward
 * verification, handled apart from the end of play. Play start, clicks, errors and dismissal map
 * to exposure, click, onError and close. Bidding win and loss run the base handling, then
 * BiddingHelp with the SDK ad.
 */
package ks;

import android.app.Activity;
import android.os.Bundle;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

/**
 * A loaded Kuaishou reward video: shows it and passes show, click, finish, reward and close on.
 */
public final class KsRewardVideoAdWrapper extends MRewardVideo {

    public final KsRewardVideoAd rewardVideoAd;

    public KsRewardVideoAdWrapper(AdConfig adConfig, long loadSucTime, String requestId, KsRewardVideoAd rewardVideoAd) {
        super(adConfig, loadSucTime, requestId);
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public String getAdSource() {
        return "KS";
    }

    @Override
    public int getBidPrice() {
        return SDKUtil.getBidPrice(rewardVideoAd);
    }

    @Override
    public void biddingWin(Bundle bundle) {
        super.biddingWin(bundle);
        BiddingHelp.biddingWin(this, rewardVideoAd, bundle);
    }

    @Override
    public void biddingLoss(Bundle bundle) {
        super.biddingLoss(bundle);
        BiddingHelp.biddingLoss(this, rewardVideoAd, bundle);
    }

    @Override
    public Object getSDKAd() {
        return rewardVideoAd;
    }

    @Override
    public void showRewardVideo(Activity activity) {
        log("showRewardVideo");
        // With no ad nothing is shown and no host callback fires.
        if (rewardVideoAd == null) {
            return;
        }
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onVideoPlayStart() {
                onReportShow();
                // The host listener is looked up in each callback rather than once, so each event
                // goes to the listener set at that moment.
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
                // Play end only reports completion; the reward is left to onRewardVerify.
                onReportVideo("finished");
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onRewardVerify() {
                // "cbok" and the reward are sent here whether or not onVideoPlayEnd has run, since
                // the two callbacks are handled separately.
                onReportVideo("cbok");
                IMRewardVideoListener listener = getAdListener();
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
                // The close is reported whether or not the reward was given.
                onReportVideo("closed");
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onADClose();
                }
            }
        });
        // The listener is set before this call, so every event of this show reaches it.
        rewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
    }
}
