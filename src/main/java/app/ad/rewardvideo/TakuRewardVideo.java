/*
 * Wraps an ATRewardVideoAd as an MRewardVideo and reports its price, validity and cached sub-ads.
 * It shows the ad and turns its playback callbacks into reports and IMRewardVideoListener events.
 * The SDK ad comes from the constructor and never changes. adInfo is filled only when playback
 * starts, so getAdnId depends on onRewardedVideoAdPlayStart having run. Reporting callbacks call
 * onReportShow, onReportVideo or onReportClick before notifying the listener, and each listener
 * call is skipped when getAdListener returns null. The load callbacks here are empty, and the
 * again-play, reward-failure, deeplink and download callbacks only log.
 */
package app.ad.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import util.AdUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.base.TKUtil;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;

import java.util.ArrayList;
import java.util.List;

public final class TakuRewardVideo extends MRewardVideo implements ATRewardVideoExListener {

    public final ATRewardVideoAd rewardVideoAd;
    /**
     * Info of the ad now playing; it is null until the first play-start callback and is
     * overwritten on each later one.
     */
    public ATAdInfo adInfo;

    public TakuRewardVideo(AdConfig adConfig, long loadCompletedTimeMillis, String requestId, ATRewardVideoAd rewardVideoAd) {
        super(adConfig, loadCompletedTimeMillis, requestId);
        this.rewardVideoAd = rewardVideoAd;
    }

    /**
     * The price is the bid price, so it is 0 when no SDK ad is held.
     */
    @Override
    public int getPrice() {
        return getBidPrice();
    }

    @Override
    public void biddingWin(Bundle params) {
        super.biddingWin(params);
    }

    @Override
    public void biddingLoss(Bundle params) {
        super.biddingLoss(params);
    }

    @Override
    public String getAdSource() {
        return "TAKU";
    }

    @Override
    public Object getSDKAd() {
        return rewardVideoAd;
    }

    /**
     * Hashes the SDK ad when one is present, so two wrappers around the same ATRewardVideoAd hash
     * alike; otherwise it uses the superclass value.
     */
    @Override
    public int hashCodeSDKAd() {
        if (rewardVideoAd != null) {
            return rewardVideoAd.hashCode();
        }
        return super.hashCodeSDKAd();
    }

    @Override
    public int getSubAdSize() {
        return TKUtil.getValidAdCachesSize(rewardVideoAd);
    }

    /**
     * Converts each non-null cached ATAdInfo through TKUtil.getATAdInfo. It returns an empty list,
     * not null, when there is no ad or no valid caches; for example, caches [a, null, b] give two
     * entries.
     */
    @Override
    public List getSubAdInfo() {
        List subAdInfoList = new ArrayList<>();
        ATRewardVideoAd rewardVideoAd = this.rewardVideoAd;
        if (rewardVideoAd != null) {
            List<ATAdInfo> atAdInfoList = rewardVideoAd.checkValidAdCaches();
            if (!AdUtils.isEmpty(atAdInfoList)) {
                for (int i = 0; i < atAdInfoList.size(); i++) {
                    ATAdInfo atAdInfo = atAdInfoList.get(i);
                    if (atAdInfo != null) {
                        subAdInfoList.add(TKUtil.getATAdInfo(atAdInfo));
                    }
                }
            }
        }
        return subAdInfoList;
    }

    @Override
    public int getBidPrice() {
        // Derived from the SDK's current ad status on every call rather than from a stored value.
        if (rewardVideoAd != null) {
            return SDKUtil.getBidPrice(rewardVideoAd.checkAdStatus());
        }
        return 0;
    }

    @Override
    public String getAdnId() {
        return SDKUtil.getADNId(adInfo);
    }

    /**
     * Valid when the superclass accepts it or the SDK reports a ready ad. A missing SDK ad is
     * invalid even if the superclass would accept it.
     */
    @Override
    public boolean isValid() {
        if (rewardVideoAd == null) {
            return false;
        }
        if (super.isValid()) {
            return true;
        }
        if (rewardVideoAd.isAdReady()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isHaveMoreAd() {
        if (rewardVideoAd != null) {
            return rewardVideoAd.isAdReady();
        }
        return false;
    }

    @Override
    public void showRewardVideo(Activity activity) {
        log("showRewardVideo");
        // With no SDK ad, the failure goes straight to the listener as an error, using the same
        // playback-failure text for both arguments.
        if (rewardVideoAd != null) {
            rewardVideoAd.show(activity);
        } else {
            IMRewardVideoListener listener = getAdListener();
            if (listener != null) {
                listener.onError("视频播放失败", "视频播放失败");
            }
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
        log("onRewardedVideoAdPlayStart:\n" + TKUtil.getATAdInfo(adInfo));
        // adInfo is stored before reporting, so getAdnId describes the ad now playing.
        this.adInfo = adInfo;
        onReportShow();
        IMRewardVideoListener listener = getAdListener();
        if (listener != null) {
            listener.onADExpose();
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
        log("onRewardedVideoAdPlayEnd:\n" + TKUtil.getATAdInfo(adInfo));
        // Reports the video as finished; the close callback reports closed separately, so one play
        // can report both.
        onReportVideo("finished");
        IMRewardVideoListener listener = getAdListener();
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
        log("onRewardedVideoAdPlayFailed:\n" + TKUtil.getATAdInfo(adInfo));
        IMRewardVideoListener listener = getAdListener();
        if (listener != null) {
            listener.onError("视频播放失败", "视频播放失败");
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
        log("onRewardedVideoAdClosed:\n" + TKUtil.getATAdInfo(adInfo));
        onReportVideo("closed");
        IMRewardVideoListener listener = getAdListener();
        if (listener != null) {
            listener.onADClose();
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
        log("onRewardedVideoAdPlayClicked:\n" + TKUtil.getATAdInfo(adInfo));
        onReportClick();
        IMRewardVideoListener listener = getAdListener();
        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public void onReward(ATAdInfo adInfo) {
        log("onReward:\n" + TKUtil.getATAdInfo(adInfo));
        // The reward bundle is built as successful and reported as cbok before the listener
        // receives it.
        Bundle params = MRewardVideo.getRewardParam(true);
        onReportVideo("cbok");
        IMRewardVideoListener listener = getAdListener();
        if (listener != null) {
            listener.onReward(params);
        }
    }

    @Override
    public void onAgainReward(ATAdInfo adInfo) {
        log("onAgainReward:\n" + TKUtil.getATAdInfo(adInfo));
    }

    @Override
    public void onRewardedVideoAdAgainPlayStart(ATAdInfo adInfo) {
        log("onRewardedVideoAdAgainPlayStart:\n" + TKUtil.getATAdInfo(adInfo));
    }

    @Override
    public void onRewardedVideoAdAgainPlayEnd(ATAdInfo adInfo) {
        log("onRewardedVideoAdAgainPlayEnd:\n" + TKUtil.getATAdInfo(adInfo));
    }

    @Override
    public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo adInfo) {
        log("onRewardedVideoAdAgainPlayFailed error: " + adError.getFullErrorInfo());
    }

    @Override
    public void onRewardedVideoAdAgainPlayClicked(ATAdInfo adInfo) {
        log("onRewardedVideoAdAgainPlayClicked: " + TKUtil.getATAdInfo(adInfo));
    }

    /**
     * Load success and failure are handled by the loader, which builds this wrapper only after a
     * load succeeds, so these stay empty.
     */
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {

    }

    @Override
    public void onRewardFailed(ATAdInfo adInfo) {
        log("onRewardFailed:" + TKUtil.getATAdInfo(adInfo));
    }

    @Override
    public void onAgainRewardFailed(ATAdInfo adInfo) {
        log("onAgainRewardFailed:" + TKUtil.getATAdInfo(adInfo));
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo adInfo, boolean b) {
        log("onDeeplinkCallback:" + TKUtil.getATAdInfo(adInfo) + "--status:" + b);
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
        log("onDownloadConfirm: " + TKUtil.getATAdInfo(adInfo));
    }
}
