/*
 * Adapts a GDT RewardVideoAD to the mediation MRewardVideo type. Showing, bid price, request id,
 * validity and hash are taken from the wrapped ad, and bidding results go to the SDK at most once.
 * As its RewardVideoADListener, every callback is logged. Exposure, reward, completion, click and
 * close are reported to the base class before being forwarded to the IMRewardVideoListener when
 * one is set. Errors are forwarded with the code as a string.
 */
package app.ad.reward;

import android.app.Activity;
import android.os.Bundle;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public final class GdtRewardVideo extends MRewardVideo implements RewardVideoADListener {

    public final RewardVideoAD rewardVideoAd;

    public GdtRewardVideo(AdConfig config, long expirationTimestamp, String amount,
                          RewardVideoAD rewardVideoAd) {
        super(config, expirationTimestamp, amount);
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void showRewardVideo(Activity activity) {
        log("showRewardVideo");
        // With a null ad the call does nothing, and no callback follows from it.
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD(activity);
        }
    }

    @Override
    public int getBidPrice() {
        return SDKUtil.getBidPrice(rewardVideoAd);
    }

    @Override
    public String getAdsReqId() {
        if (rewardVideoAd != null) {
            return getAdsReqId(rewardVideoAd.getExtraInfo(), "request_id");
        }
        return super.getAdsReqId();
    }

    @Override
    public void biddingLoss(Bundle reason) {
        super.biddingLoss(reason);
        // The flag is shared with biddingWin, so only the first result reaches BiddingHelp, while
        // super still receives every call.
        if (!isNotifySDKBiddingResult) {
            isNotifySDKBiddingResult = true;
            BiddingHelp.biddingLoss(this, rewardVideoAd, reason);
        }
    }

    @Override
    public void biddingWin(Bundle param) {
        super.biddingWin(param);
        if (!isNotifySDKBiddingResult) {
            isNotifySDKBiddingResult = true;
            BiddingHelp.biddingWin(this, rewardVideoAd, param);
        }
    }

    @Override
    public String getAdSource() {
        return "GDT";
    }

    @Override
    public int hashCodeSDKAd() {
        if (rewardVideoAd != null) {
            return rewardVideoAd.hashCode();
        }
        return super.hashCodeSDKAd();
    }

    @Override
    public boolean isValid() {
        if (rewardVideoAd != null) {
            return rewardVideoAd.isValid();
        }
        return false;
    }

    //---- implements RewardVideoADListener

    @Override
    public void onADLoad() {
        log("onADLoad:");
    }

    @Override
    public void onVideoCached() {
        log("onVideoCached");
    }

    @Override
    public void onADShow() {
        log("onADShow");
    }

    @Override
    public void onADExpose() {
        log("onADExpose");
        // Exposure, not onADShow, is what is reported as a show and forwarded to the listener.
        onReportShow();
        IMRewardVideoListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onADExpose();
        }
    }

    @Override
    public void onError(AdError adError) {
        int errorCode = adError.getErrorCode();
        String errorMsg = adError.getErrorMsg();
        log("onError:errorCode:" + errorCode + ",errorMsg:" + errorMsg);
        IMRewardVideoListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onError(String.valueOf(errorCode), errorMsg);
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {
        log("onReward");
        // The SDK's map is never read; the Bundle comes from the base getRewardParam(true), and
        // the "cbok" report is made before the listener receives it.
        Bundle bundle = getRewardParam(true);
        onReportVideo("cbok");
        IMRewardVideoListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onReward(bundle);
        }
    }

    @Override
    public void onVideoComplete() {
        log("onVideoComplete");
        // Completion and closing are reported with separate values, "finished" here and "closed"
        // in onADClose.
        onReportVideo("finished");
        IMRewardVideoListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onVideoComplete();
        }
    }

    @Override
    public void onADClick() {
        log("onADClick");
        onReportClick();
        IMRewardVideoListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onADClick();
        }
    }

    @Override
    public void onADClose() {
        log("onADClose\u00d8");
        onReportVideo("closed");
        IMRewardVideoListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onADClose();
        }
    }
}
