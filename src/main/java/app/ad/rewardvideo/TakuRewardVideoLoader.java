/*
 * Receives the load and play callbacks for a reward video request and logs each ad source's
 * bidding and loading progress. On success it wraps the SDK ad in a TakuRewardVideo and hands it
 * to onAdLoadSuccess. The rewardVideoAd field must be set from outside before the load succeeds,
 * because the wrapper is built from whatever that field holds at that moment. After a successful
 * load, play, reward, deeplink and download callbacks go to the current wrapper; before it, they
 * are dropped. A failed load reports LOAD_FAIL and passes the SDK's code and full error text to
 * onAdLoadFail.
 */
package app.ad.rewardvideo;

import android.content.Context;

import util.AdUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdMultipleLoadedListener;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATRequestingInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.LOAD_STATUS;
import com.brirarix.ad.mediation.base.TKUtil;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoadParam;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoaderListener;

import java.util.ArrayList;
import java.util.List;

public final class TakuRewardVideoLoader extends MRewardVideoLoaderListener implements ATRewardVideoExListener, ATAdSourceStatusListener, ATAdMultipleLoadedListener {

    /**
     * SDK ad shared with each wrapper created here; this class reads it but never assigns it.
     */
    public ATRewardVideoAd rewardVideoAd;
    /**
     * The most recent wrapper; each successful load replaces it, so forwarded events reach the
     * newest one.
     */
    public TakuRewardVideo rewardVideo;

    public TakuRewardVideoLoader(AdConfig adConfig, MRewardVideoLoadParam adParam) {
        super(adConfig, adParam);
    }

    /**
     * Only logs the ads in bidding and in loading and changes no state. A null requestingInfo logs
     * a single marker line, and empty lists log nothing.
     */
    @Override
    public void onAdMultipleLoaded(ATRequestingInfo requestingInfo) {
        if (requestingInfo == null) {
            log("onAdMultipleLoaded:null");
        } else {
            List<ATAdInfo> biddingAttemptAdInfoList = requestingInfo.getBiddingAttemptAdInfoList();
            List<ATAdInfo> loadingAdInfoList = requestingInfo.getLoadingAdInfoList();
            ATAdInfo atAdInfo;
            if (!AdUtils.isEmpty(biddingAttemptAdInfoList)) {
                for (int i = 0; i < biddingAttemptAdInfoList.size(); i++) {
                    atAdInfo = biddingAttemptAdInfoList.get(i);
                    log("onAdMultipleLoaded biddingAttemptAdInfoList:" + TKUtil.getATAdInfo(atAdInfo));
                }
            }
            if (!AdUtils.isEmpty(loadingAdInfoList)) {
                for (int i = 0; i < loadingAdInfoList.size(); i++) {
                    atAdInfo = loadingAdInfoList.get(i);
                    log("onAdMultipleLoaded loadingAdInfoList:" + atAdInfo);
                }
            }
        }
    }

    @Override
    public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
        log("onAdSourceBiddingAttempt:" + TKUtil.getATAdInfo(atAdInfo));
    }

    @Override
    public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
        log("onAdSourceBiddingFilled:" + TKUtil.getATAdInfo(atAdInfo));
    }

    @Override
    public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
        // The error text stays empty when the SDK passes no AdError, so the log line is still
        // written.
        String errorInfo = "";
        if (adError != null) {
            errorInfo = adError.getFullErrorInfo();
        }
        log("onAdSourceBiddingFail:" + TKUtil.getATAdInfo(atAdInfo) + ",fullErrorInfo:" + errorInfo);
    }

    @Override
    public void onAdSourceAttempt(ATAdInfo atAdInfo) {
        log("onAdSourceAttempt:" + TKUtil.getATAdInfo(atAdInfo));
    }

    /**
     * Per-source callbacks only log; the overall result comes from onRewardedVideoAdLoaded or
     * onRewardedVideoAdFailed.
     */
    @Override
    public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
        log("onAdSourceLoadFilled::" + TKUtil.getATAdInfo(atAdInfo));
    }

    @Override
    public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
        String errorInfo = "";
        if (adError != null) {
            errorInfo = adError.getFullErrorInfo();
        }
        log("onAdSourceLoadFail:" + TKUtil.getATAdInfo(atAdInfo) + ",fullErrorInfo:" + errorInfo);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        log("onRewardedVideoAdLoaded");
        // The load status is set before the wrapper is built, and the wrapper takes the
        // load-completed time and request id at that moment. setCommonData runs before
        // onAdLoadSuccess, so the shared data is applied before the ad is handed on. The success
        // list always holds exactly one ad.
        onLoadComplete(LOAD_STATUS.LOAD_SUC);
        rewardVideo = new TakuRewardVideo(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), rewardVideoAd);
        setCommonData(rewardVideo);
        ArrayList<MRewardVideo> ads = new ArrayList<>();
        ads.add(rewardVideo);
        onAdLoadSuccess(ads);
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        // Code and message default to empty strings when adError is null, so onAdLoadFail is still
        // called.
        String msg = "";
        String code = "";
        if (adError != null) {
            msg = adError.getFullErrorInfo();
            code = adError.getCode();
            adError.getDesc();
        }
        log("onRewardedVideoAdFailed error:" + msg);
        onLoadComplete(LOAD_STATUS.LOAD_FAIL);
        onAdLoadFail(code, msg);
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo aTAdInfo) {
        // Play callbacks are ignored until a load succeeds, because rewardVideo stays null until
        // then.
        if (rewardVideo != null) {
            rewardVideo.onRewardedVideoAdPlayStart(aTAdInfo);
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo aTAdInfo) {
        if (rewardVideo != null) {
            rewardVideo.onRewardedVideoAdPlayEnd(aTAdInfo);
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo aTAdInfo) {
        if (rewardVideo != null) {
            rewardVideo.onRewardedVideoAdPlayFailed(adError, aTAdInfo);
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo aTAdInfo) {
        if (rewardVideo != null) {
            rewardVideo.onRewardedVideoAdClosed(aTAdInfo);
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo aTAdInfo) {
        if (rewardVideo != null) {
            rewardVideo.onRewardedVideoAdPlayClicked(aTAdInfo);
        }
    }

    @Override
    public void onReward(ATAdInfo aTAdInfo) {
        if (rewardVideo != null) {
            rewardVideo.onReward(aTAdInfo);
        }
    }

    @Override
    public void onAgainReward(ATAdInfo aTAdInfo) {
        // Again-play and reward-failure callbacks are forwarded as well, though the wrapper only
        // logs them.
        if (rewardVideo != null) {
            rewardVideo.onAgainReward(aTAdInfo);
        }
    }

    @Override
    public void onRewardedVideoAdAgainPlayStart(ATAdInfo aTAdInfo) {
        if (rewardVideo != null) {
            rewardVideo.onRewardedVideoAdAgainPlayStart(aTAdInfo);
        }
    }

    @Override
    public void onRewardedVideoAdAgainPlayEnd(ATAdInfo aTAdInfo) {
        if (rewardVideo != null) {
            rewardVideo.onRewardedVideoAdAgainPlayEnd(aTAdInfo);
        }
    }

    @Override
    public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo aTAdInfo) {
        if (rewardVideo != null) {
            rewardVideo.onRewardedVideoAdAgainPlayFailed(adError, aTAdInfo);
        }
    }

    @Override
    public void onRewardedVideoAdAgainPlayClicked(ATAdInfo aTAdInfo) {
        if (rewardVideo != null) {
            rewardVideo.onRewardedVideoAdAgainPlayClicked(aTAdInfo);
        }
    }

    @Override
    public void onRewardFailed(ATAdInfo aTAdInfo) {
        if (rewardVideo != null) {
            rewardVideo.onRewardFailed(aTAdInfo);
        }
    }

    @Override
    public void onAgainRewardFailed(ATAdInfo aTAdInfo) {
        if (rewardVideo != null) {
            rewardVideo.onAgainRewardFailed(aTAdInfo);
        }
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo aTAdInfo, boolean b) {
        if (rewardVideo != null) {
            rewardVideo.onDeeplinkCallback(aTAdInfo, b);
        }
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
        // Passes the download confirmation on with the same context; the wrapper only logs it.
        if (rewardVideo != null) {
            rewardVideo.onDownloadConfirm(context, aTAdInfo, atNetworkConfirmInfo);
        }
    }
}
