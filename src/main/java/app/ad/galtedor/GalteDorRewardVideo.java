/*
 * Wraps an SDK reward-video ad so the mediation layer can treat it as an MRewardVideo. The SDK
 * calls back into the RewardVideoListener methods. Each one logs, the ones that matter report an
 * event through the inherited onReport methods, and then each forwards to the listener from
 * getAdListener, skipping it when none is set. Showing is delegated to the wrapped ad, the price
 * is the configured one, and the source tag is fixed.
 */
package app.ad.galtedor;

import android.app.Activity;
import android.os.Bundle;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;
import com.galtedor.adsdk.video.RewardVideoAd;

public final class GalteDorRewardVideo extends MRewardVideo implements RewardVideoAd.RewardVideoListener {

    public final RewardVideoAd rewardVideoAd;

    public GalteDorRewardVideo(AdConfig config, long expireTime, String traceId, RewardVideoAd rewardVideoAd) {
        super(config, expireTime, traceId);
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public int hashCodeSDKAd() {
        // Uses the identity of the wrapped SDK object when there is one, so two wrappers around
        // the same ad hash alike; falls back to the base class when the ad is null.
        return rewardVideoAd != null ? rewardVideoAd.hashCode() : super.hashCodeSDKAd();
    }

    @Override
    public void onADShow() {
        log("onAdShow");
        onReportShow();
        IMRewardVideoListener listener = getAdListener();
        if (null != listener) {
            listener.onADExpose();
        }
    }

    @Override
    public void onADClick() {
        log("onAdClick");
        onReportClick();
        IMRewardVideoListener listener = getAdListener();
        if (null != listener) {
            listener.onADClick();
        }
    }

    /**
     * Errors and cache notices are only logged; nothing is reported or passed on to the listener.
     */
    @Override
    public void onADError(int errCode) {
        log("onADError: " + errCode);
    }

    @Override
    public void onADCached() {
        log("onADCached");
    }

    @Override
    public void onReward() {
        log("onReward:");
        // The reward parameters are built with true before the reward is reported, and that bundle
        // is what the listener receives.
        Bundle verify = getRewardParam(true);
        onReportVideo("cbok");
        IMRewardVideoListener listener = getAdListener();
        if (null != listener) {
            listener.onReward(verify);
        }
    }

    @Override
    public void onVideoPlayStart() {
        log("onVideoPlayStart");
    }

    @Override
    public void onVideoComplete() {
        log("playCompletion");
        onReportVideo("finished");
        IMRewardVideoListener listener = getAdListener();
        if (null != listener) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onADClose() {
        log("onADClose:");
        onReportVideo("closed");
        IMRewardVideoListener listener = getAdListener();
        if (null != listener) {
            listener.onADClose();
        }
    }

    @Override
    public void showRewardVideo(Activity activity) {
        log("showRewardVideo");
        // With no wrapped ad the call does nothing beyond the log line.
        if (null != rewardVideoAd) {
            rewardVideoAd.showAd(activity);
        }
    }

    /** The FL source has no bidding: its price is the configured one. */
    @Override
    public int getBidPrice() {
        return getAdConfigPrice();
    }

    @Override
    public String getAdSource() {
        return "FL";
    }
}
