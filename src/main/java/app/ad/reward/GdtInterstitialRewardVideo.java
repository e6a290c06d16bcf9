/*
 * Adapts a GDT UnifiedInterstitialAD to the mediation MRewardVideo type, so a full-screen
 * interstitial can stand in where a reward video is expected. showRewardVideo attaches the reward
 * and media listeners and then shows the ad. Bid price, request id, validity and hash all come
 * from the wrapped ad. As its UnifiedInterstitialADListener, every callback is logged. Exposure,
 * click, close and no-fill are also reported to the base class and forwarded to the
 * IMRewardVideoListener when one is set. Bidding results reach the SDK at most once, guarded by
 * the inherited isNotifySDKBiddingResult flag.
 */
package app.ad.reward;

import android.app.Activity;
import android.os.Bundle;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.bind.AdEventDispatcher;
import ad.interaction.AdListenerAdapter;

public final class GdtInterstitialRewardVideo extends MRewardVideo implements UnifiedInterstitialADListener {

    public final UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialRewardVideo(AdConfig config, long expirationTimestamp, String amount,
                                      UnifiedInterstitialAD interstitialAd) {
        super(config, expirationTimestamp, amount);
        this.interstitialAd = interstitialAd;
    }

    /**
     * These initializers run after super(...) returns but before the constructor body assigns
     * interstitialAd, so each dispatcher is built with this while that field is still null.
     */
    public final AdEventDispatcher rewardListener = new AdEventDispatcher(this, 14);
    public final AdListenerAdapter mediaListener = new AdListenerAdapter(this, 15);

    @Override
    public void showRewardVideo(Activity activity) {
        log("showRewardVideo");
        // With a null ad the call does nothing, and no show, close or error callback follows from
        // it.
        if (interstitialAd != null) {
            // Both listeners are attached before showFullScreenAD so that events raised while the
            // ad is showing reach them.
            interstitialAd.setRewardListener(rewardListener);
            interstitialAd.setMediaListener(mediaListener);
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public int getBidPrice() {
        return SDKUtil.getBidPrice(interstitialAd);
    }

    @Override
    public String getAdsReqId() {
        if (interstitialAd != null) {
            // Uses the request_id entry of the ad's extra info, and falls back to the base value
            // only when there is no ad.
            return getAdsReqId(interstitialAd.getExtraInfo(), "request_id");
        }
        return super.getAdsReqId();
    }

    @Override
    public void biddingLoss(Bundle reason) {
        // The base class always hears the result, but the SDK is told only once. The flag is
        // shared with biddingWin, so a win arriving after a loss still runs super.biddingWin but
        // not BiddingHelp.biddingWin.
        super.biddingLoss(reason);
        if (!isNotifySDKBiddingResult) {
            isNotifySDKBiddingResult = true;
            BiddingHelp.biddingLoss(this, interstitialAd, reason);
        }
    }

    @Override
    public void biddingWin(Bundle param) {
        super.biddingWin(param);
        if (!isNotifySDKBiddingResult) {
            isNotifySDKBiddingResult = true;
            BiddingHelp.biddingWin(this, interstitialAd, param);
        }
    }

    @Override
    public String getAdSource() {
        return "GDT";
    }

    @Override
    public int hashCodeSDKAd() {
        if (interstitialAd != null) {
            return interstitialAd.hashCode();
        }
        return super.hashCodeSDKAd();
    }

    @Override
    public boolean isValid() {
        // A missing ad counts as invalid, whereas getAdsReqId and hashCodeSDKAd fall back to the
        // base class.
        if (interstitialAd != null) {
            return interstitialAd.isValid();
        }
        return false;
    }

    //---- implements UnifiedInterstitialADListener

    @Override
    public void onADReceive() {
        log("onADReceive:");
    }

    @Override
    public void onVideoCached() {
        log("onVideoCached");
    }

    @Override
    public void onNoAD(AdError adError) {
        // The numeric code is passed to the listener as a string, for example 5004 becomes "5004".
        int errorCode = adError.getErrorCode();
        String errorMsg = adError.getErrorMsg();
        log("onNoAD:errorCode:" + errorCode + ",errorMsg:" + errorMsg);
        IMRewardVideoListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onError(String.valueOf(errorCode), errorMsg);
        }
    }

    @Override
    public void onADClosed() {
        log("onADClosed");
        // As with exposure and click, the report is made before the listener is told.
        onReportVideo("closed");
        IMRewardVideoListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onADClose();
        }
    }

    @Override
    public void onADClicked() {
        log("onADClicked");
        onReportClick();
        IMRewardVideoListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onADClick();
        }
    }

    @Override
    public void onADLeftApplication() {
        log("onADLeftApplication");
    }

    @Override
    public void onADExposure() {
        log("onADExposure");
        onReportShow();
        IMRewardVideoListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onADExpose();
        }
    }

    @Override
    public void onADOpened() {
        log("onADOpened");
    }

    @Override
    public void onRenderSuccess() {
        log("onRenderSuccess");
    }

    @Override
    public void onRenderFail() {
        log("onRenderFail");
    }
}
