/*
 * Adapts an SDK express interstitial ad to the MRewardVideo contract and serves as that ad's event
 * listener. Showing delegates to the SDK ad, and bidding results go first to the superclass and
 * then to BiddingHelp with the wrapped ad. Exposure, click and close events are reported and then
 * forwarded to the current IMRewardVideoListener. The reward is issued as part of handling
 * exposure. Cache, download, load and failure callbacks only log.
 */
package ad.reward.baidu;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;

public final class ExpressInterstitialRewardVideo extends MRewardVideo implements ExpressInterstitialListener {
    /**
     * The wrapped SDK ad may be null. In that case showRewardVideo does nothing and hashCodeSDKAd
     * falls back to the superclass.
     */
    public final ExpressInterstitialAd expressAd;

    public ExpressInterstitialRewardVideo(AdConfig rewardAdConfig, long loadCompletedTimeMillis, String requestId, ExpressInterstitialAd expressAd) {
        super(rewardAdConfig, loadCompletedTimeMillis, requestId);
        this.expressAd = expressAd;
    }

    @Override
    public final String getAdSource() {
        return "BD";
    }

    @Override
    public final int getBidPrice() {
        return SDKUtil.getBidPrice(expressAd);
    }

    @Override
    public final void biddingLoss(Bundle bundle) {
        super.biddingLoss(bundle);
        BiddingHelp.biddingLoss(this, expressAd, bundle);
    }

    @Override
    public final void biddingWin(Bundle bundle) {
        super.biddingWin(bundle);
        BiddingHelp.biddingWin(this, expressAd, bundle);
    }

    /**
     * The wrapper's hash follows the SDK ad, so two wrappers around the same ad hash alike.
     */
    @Override
    public final int hashCodeSDKAd() {
        if (expressAd != null) {
            return expressAd.hashCode();
        }
        return super.hashCodeSDKAd();
    }

    @Override
    public final void showRewardVideo(Activity activity) {
        log("showRewardVideo");
        if (expressAd != null) {
            expressAd.show();
        }
    }

    @Override
    public final void onADExposed() {
        log("onADExposed");
        onReportShow();
        // The listener is read fresh and null-checked before each callback, so an event is dropped
        // without notice when no listener is attached.
        IMRewardVideoListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onADExpose();
        }
        log("onRewardVerify: ");
        // Reward parameters are built with the flag true, followed by the video report and then
        // onReward. The reward therefore arrives together with the exposure rather than after
        // playback.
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
    public final void onAdClose() {
        log("onAdClose:");
        // The close is reported before the listener hears of it.
        onReportVideo("closed");
        IMRewardVideoListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onADClose();
        }
    }

    @Override
    public final void onADExposureFailed() {
        log("onADExposureFailed");
    }

    @Override
    public final void onADLoaded() {
        log("onADLoaded");
    }

    @Override
    public final void onAdFailed(int errorCode, String message) {
        log("onAdFailed:" + errorCode + ",message:" + message);
    }

    @Override
    public final void onLpClosed() {
        log("onLpClosed");
    }

    @Override
    public final void onNoAd(int errorCode, String message) {
        log("onNoAd:" + errorCode + ",message:" + message);
    }

    @Override
    public final void onVideoDownloadFailed() {
        log("onVideoDownloadFailed");
    }

    @Override
    public final void onVideoDownloadSuccess() {
        log("onVideoDownloadSuccess");
    }

    @Override
    public final void onAdCacheSuccess() {
        log("onAdCacheSuccess");
    }

    @Override
    public final void onAdCacheFailed() {
        log("onAdCacheFailed");
    }
}
