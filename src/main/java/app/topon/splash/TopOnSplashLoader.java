/*
 * Drives one AnyThink splash request for the mediation layer and turns its callbacks into
 * mediation results. A successful load marks the request complete, wraps splashAd in a
 * TopOnSplashAd and passes it on as a one-element list. Timeouts and no-fill errors mark the
 * request failed and report a code and message. Display callbacks that reach this listener are
 * relayed to the most recent wrapper, while per-source bidding and loading callbacks and the
 * multiple-loaded summary are only logged. splashAd is never assigned in this class and must be
 * set before onAdLoaded, because the wrapper captures the reference at that point.
 */
package app.topon.splash;

import android.content.Context;

import util.AdUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdMultipleLoadedListener;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATRequestingInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.LOAD_STATUS;
import com.brirarix.ad.mediation.base.TKUtil;
import com.brirarix.ad.mediation.splash.MSplashAd;
import com.brirarix.ad.mediation.splash.MSplashAdLoaderListener;
import com.brirarix.ad.mediation.splash.MSplashLoadParam;

import java.util.ArrayList;
import java.util.List;

public final class TopOnSplashLoader extends MSplashAdLoaderListener implements ATSplashExListener, ATAdSourceStatusListener, ATAdMultipleLoadedListener {

    public ATSplashAd splashAd;
    /**
     * Replaced on every onAdLoaded and null until the first one. Display events that arrive while
     * it is null are dropped.
     */
    public TopOnSplashAd splashAdWrapper;

    public TopOnSplashLoader(AdConfig adConfig, MSplashLoadParam loadParam) {
        super(adConfig, loadParam);
    }

    @Override
    public void onAdLoaded(boolean b) {
        log("onAdLoaded---------isTimeout:" + b);
        // The boolean from the SDK is only logged, and the load is recorded as a success whether
        // or not it is flagged as a timeout.
        onLoadComplete(LOAD_STATUS.LOAD_SUC);
        splashAdWrapper = new TopOnSplashAd(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), splashAd);
        // Common data is applied before the wrapper is handed to onAdLoadSuccess, so receivers get
        // it fully populated.
        setCommonData(splashAdWrapper);
        List<MSplashAd> splashAdList = new ArrayList<>();
        splashAdList.add(splashAdWrapper);
        onAdLoadSuccess(splashAdList);
    }

    @Override
    public void onAdLoadTimeout() {
        log("onAdLoadTimeout---------");
        onLoadComplete(LOAD_STATUS.LOAD_FAIL);
        // A timeout reports the same fixed text as both the error code and the message.
        onAdLoadFail("超时", "超时");
    }

    @Override
    public void onNoAdError(AdError adError) {
        // The empty defaults keep the code and message non-null when the SDK passes no AdError.
        String errorDesc = "";
        String code = "";
        if (adError != null) {
            errorDesc = adError.getFullErrorInfo();
            code = adError.getCode();
            adError.getDesc();
        }
        log("onNoAdError error:" + errorDesc);
        // Completion is recorded as a failure before the failure is reported, in the same order as
        // the timeout path.
        onLoadComplete(LOAD_STATUS.LOAD_FAIL);
        onAdLoadFail(code, errorDesc);
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        if (splashAdWrapper != null) {
            splashAdWrapper.onAdShow(atAdInfo);
        }
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        if (splashAdWrapper != null) {
            splashAdWrapper.onAdClick(atAdInfo);
        }
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
        if (splashAdWrapper != null) {
            splashAdWrapper.onAdDismiss(atAdInfo, atSplashAdExtraInfo);
        }
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
        if (splashAdWrapper != null) {
            splashAdWrapper.onDeeplinkCallback(atAdInfo, b);
        }
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
        if (splashAdWrapper != null) {
            splashAdWrapper.onDownloadConfirm(context, atAdInfo, atNetworkConfirmInfo);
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
        // Bidding and loading failures of single sources are only logged and do not end the
        // request. The overall result comes only from onAdLoaded, onAdLoadTimeout or onNoAdError.
        String errorDesc = "";
        if (adError != null) {
            errorDesc = adError.getFullErrorInfo();
        }
        log("onAdSourceBiddingFail:" + TKUtil.getATAdInfo(atAdInfo) + ",fullErrorInfo:" + errorDesc);
    }

    @Override
    public void onAdSourceAttempt(ATAdInfo atAdInfo) {
        log("onAdSourceAttempt:" + TKUtil.getATAdInfo(atAdInfo));
    }

    @Override
    public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
        log("onAdSourceLoadFilled::" + TKUtil.getATAdInfo(atAdInfo));
    }

    @Override
    public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
        String errorDesc = "";
        if (adError != null) {
            errorDesc = adError.getFullErrorInfo();
        }
        log("onAdSourceLoadFail:" + TKUtil.getATAdInfo(atAdInfo) + ",fullErrorInfo:" + errorDesc);
    }

    @Override
    public void onAdMultipleLoaded(ATRequestingInfo atRequestingInfo) {
        List<ATAdInfo> biddingAttemptAdInfoList = null;
        List<ATAdInfo> loadingAdInfoList = null;
        // A null summary is logged and ignored. Otherwise each list is logged entry by entry when
        // it is non-empty.
        if (atRequestingInfo != null) {
            biddingAttemptAdInfoList = atRequestingInfo.getBiddingAttemptAdInfoList();
            loadingAdInfoList = atRequestingInfo.getLoadingAdInfoList();
        } else {
            log("onAdMultipleLoaded:null");
            return;
        }
        if (!AdUtils.isEmpty(biddingAttemptAdInfoList)) {
            for (int i = 0; i < biddingAttemptAdInfoList.size(); i++) {
                log("onAdMultipleLoaded biddingAttemptAdInfoList:" + TKUtil.getATAdInfo(biddingAttemptAdInfoList.get(i)));
            }
        }
        if (!AdUtils.isEmpty(loadingAdInfoList)) {
            for (int i = 0; i < loadingAdInfoList.size(); i++) {
                // Loading entries are logged in their own string form, unlike bidding entries,
                // which go through TKUtil.getATAdInfo.
                log("onAdMultipleLoaded loadingAdInfoList:" + loadingAdInfoList.get(i));
            }
        }
    }
}
