/*
 * Receives the Anythink SDK callbacks for one interstitial load. On success it records the load
 * status, wraps the SDK object in an AnythinkInterstitialAd and hands a one-item list to the
 * mediation layer. On failure it passes on the error code and the full error info. Later show,
 * click, close, video, deeplink and download callbacks are forwarded to that wrapper, and are
 * dropped while no wrapper exists. The ad source and multiple-loaded callbacks only write logs.
 * The loader must assign interstitial before starting the load, because the wrapper takes it at
 * success time.
 */
package ads.anythink.interstitial;

import android.content.Context;

import util.AdUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdMultipleLoadedListener;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATRequestingInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.LOAD_STATUS;
import com.brirarix.ad.mediation.base.TKUtil;
import com.brirarix.ad.mediation.interstitial.MInterstitial;
import com.brirarix.ad.mediation.interstitial.MInterstitialLoadParam;
import com.brirarix.ad.mediation.interstitial.MInterstitialLoaderListener;

import java.util.ArrayList;
import java.util.List;

public final class AnythinkLoaderListener extends MInterstitialLoaderListener implements ATInterstitialExListener, ATAdSourceStatusListener, ATAdMultipleLoadedListener {

    /**
     * Set by AnythinkInterstitialLoader before load() and passed unchanged into the wrapper.
     */
    public ATInterstitial interstitial;

    /**
     * Null until a successful load; every forwarding callback checks it first.
     */
    public AnythinkInterstitialAd adWrapper;

    public AnythinkLoaderListener(AdConfig adConfig, MInterstitialLoadParam loadParam) {
        super(adConfig, loadParam);
    }

    @Override
    public final void onInterstitialAdLoaded() {
        log("onInterstitialAdLoaded");
        // The success status is recorded first; then the wrapper is built from the base listener's
        // config, load completion time and request id.
        onLoadComplete(LOAD_STATUS.LOAD_SUC);
        adWrapper = new AnythinkInterstitialAd(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), interstitial);
        // The wrapper receives the common data before the mediation layer sees it.
        setCommonData(adWrapper);
        List<MInterstitial> list = new ArrayList<>();
        list.add(adWrapper);
        onAdLoadSuccess(list);
    }

    @Override
    public final void onInterstitialAdLoadFail(AdError adError) {
        // With a null error, empty code and message are passed on, so the failure is still
        // reported.
        String errorMsg = "";
        String errorCode = "";
        if (adError != null) {
            errorMsg = adError.getFullErrorInfo();
            errorCode = adError.getCode();
            adError.getDesc();
        }
        log("onInterstitialAdLoadFail error:" + errorMsg);
        // The failed status is recorded before the failure is passed to the mediation layer.
        onLoadComplete(LOAD_STATUS.LOAD_FAIL);
        onAdLoadFail(errorCode, errorMsg);
    }

    @Override
    public final void onInterstitialAdClicked(ATAdInfo entity) {
        // A callback that arrives before a successful load, or after a failed one, has no wrapper
        // to reach and is dropped.
        if (adWrapper != null) {
            adWrapper.onInterstitialAdClicked(entity);
        }
    }

    @Override
    public final void onInterstitialAdShow(ATAdInfo entity) {
        if (adWrapper != null) {
            adWrapper.onInterstitialAdShow(entity);
        }
    }

    @Override
    public final void onInterstitialAdClose(ATAdInfo entity) {
        if (adWrapper != null) {
            adWrapper.onInterstitialAdClose(entity);
        }
    }

    @Override
    public final void onInterstitialAdVideoStart(ATAdInfo entity) {
        if (adWrapper != null) {
            adWrapper.onInterstitialAdVideoStart(entity);
        }
    }

    @Override
    public final void onInterstitialAdVideoEnd(ATAdInfo entity) {
        if (adWrapper != null) {
            adWrapper.onInterstitialAdVideoEnd(entity);
        }
    }

    /**
     * Video error callbacks are forwarded like the others and are dropped when there is no
     * wrapper.
     */
    @Override
    public final void onInterstitialAdVideoError(AdError adError) {
        if (adWrapper != null) {
            adWrapper.onInterstitialAdVideoError(adError);
        }
    }

    @Override
    public final void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
        if (adWrapper != null) {
            adWrapper.onDeeplinkCallback(adInfo, isSuccess);
        }
    }

    @Override
    public final void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
        if (adWrapper != null) {
            adWrapper.onDownloadConfirm(context, adInfo, networkConfirmInfo);
        }
    }


    // ATAdSourceStatusListener

    @Override
    public final void onAdSourceLoadFilled(final ATAdInfo entity) {
        // The ad source status callbacks below only log and do not change the load status or the
        // wrapper.
        log("onAdSourceLoadFilled::" + TKUtil.getATAdInfo(entity));
    }

    @Override
    public final void onAdSourceLoadFail(final ATAdInfo entity, final AdError adError) {
        String errorMsg = "";
        // A null error is logged as empty error info.
        if (adError != null) {
            errorMsg = adError.getFullErrorInfo();
        }
        log("onAdSourceLoadFail:" + TKUtil.getATAdInfo(entity) + ",fullErrorInfo:" + errorMsg);
    }

    @Override
    public final void onAdSourceBiddingAttempt(final ATAdInfo entity) {
        log("onAdSourceBiddingAttempt:" + TKUtil.getATAdInfo(entity));
    }

    @Override
    public final void onAdSourceBiddingFilled(final ATAdInfo entity) {
        log("onAdSourceBiddingFilled:" + TKUtil.getATAdInfo(entity));
    }

    @Override
    public final void onAdSourceBiddingFail(final ATAdInfo entity, final AdError adError) {
        String errorMsg = "";
        if (adError != null) {
            errorMsg = adError.getFullErrorInfo();
        }
        log("onAdSourceBiddingFail:" + TKUtil.getATAdInfo(entity) + ",fullErrorInfo:" + errorMsg);
    }

    @Override
    public final void onAdSourceAttempt(final ATAdInfo entity) {
        log("onAdSourceAttempt:" + TKUtil.getATAdInfo(entity));
    }

    // ATAdMultipleLoadedListener 轮巡情况回调
    @Override
    public final void onAdMultipleLoaded(ATRequestingInfo requestingInfo) {
        // A null request info is logged and nothing else happens.
        if (requestingInfo == null) {
            log("onAdMultipleLoaded:null");
            return;
        }
        List<ATAdInfo> biddingAttemptAdInfoList = requestingInfo.getBiddingAttemptAdInfoList();
        List<ATAdInfo> loadingAdInfoList = requestingInfo.getLoadingAdInfoList();
        if (!AdUtils.isEmpty(biddingAttemptAdInfoList)) {
            for (int i = 0; i < biddingAttemptAdInfoList.size(); i++) {
                // Bidding attempt entries are formatted through TKUtil, while loading entries
                // further down are logged in their own string form.
                log("onAdMultipleLoaded biddingAttemptAdInfoList:" + TKUtil.getATAdInfo(biddingAttemptAdInfoList.get(i)));
            }
        }

        if (!AdUtils.isEmpty(loadingAdInfoList)) {
            for (int j = 0; j < loadingAdInfoList.size(); j++) {
                log("onAdMultipleLoaded loadingAdInfoList:" + loadingAdInfoList.get(j));
            }
        }
    }
}
