/*
 * Receives the Huawei interstitial callbacks for one ad record and turns them into record state,
 * funnel tracking and notifications. Load results (success, filter drop or request failure) are
 * posted to the loader's handler as message 3 carrying the record. Exposure, click, close and
 * exposure-time failures go to the record's exposureListener instead. The close guard is a flag on
 * the loader, so every listener that loader creates shares it.
 */
package com.albevo.combine.core.base.interstitial.loader;

import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.AdLifecycleCallbacks;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.MainHandler;
import com.albevo.player.services.base.Apps;

import ad.exposure.CacheKey;
import ad.interstitial.HuaweiInterstitialAd;

public final class HuaweiAdListener extends InterstitialAdListener {
    public final HuaweiInterstitialLoader loader;
    public final HuaweiInterstitialAd ad;
    public final AdConfigModel config;

    public HuaweiAdListener(HuaweiInterstitialLoader loader, HuaweiInterstitialAd ad, AdConfigModel config) {
        this.loader = loader;
        this.ad = ad;
        this.config = config;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        // Logging and the hot splash intercept run 1500 ms later on the main handler, after the
        // exposure steps below have already run.
        MainHandler.mainHandler.postDelayed(HuaweiAdListener::logOpenedAndIntercept, 1500);
        ad.succeed = true;
        TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
        CombineAdSdk.getInstance().reportExposure(ad);
        ad.exposureListener.onAdExpose(ad);
    }

    public static void logOpenedAndIntercept() {
        CombineLog.logDebug("HuaweiAdOpened:" + AdLifecycleCallbacks.getInstance().isBackground());
        CombineAdSdk.getInstance().setInterceptHotSplash(true);
    }

    @Override
    public void onAdFailed(int errorCode) {
        super.onAdFailed(errorCode);

        ad.succeed = false;

        // A failure after the record was already handed out for showing is treated as an exposure
        // failure and coded 4000; for example, errorCode 7 gives "4000|7". When onExposureFailed
        // returns true, onAdRenderError is skipped.
        if (ad.callExposed && ad.exposureListener != null) {
            String errorStr = String.valueOf(errorCode);
            CacheKey ck = new CacheKey(4000, errorStr);
            boolean isNotCallError = ad.exposureListener.onExposureFailed(ck);
            String errorMsg = "4000" + "|" + errorStr;
            if (!isNotCallError) {
                ad.exposureListener.onAdRenderError(ad, errorMsg);
            }
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_exposure), errorMsg, "");
            return;
        }
        // Otherwise the failure is a request failure coded 3000, and the record goes back to the
        // loader with succeed false.
        String errorStr = String.valueOf(errorCode);
        String errorMsg = "3000" + "|" + errorStr;
        TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), errorMsg, "");

        loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        // The record takes the loader's current InterstitialAd and a fixed id "0"; 0 is also the
        // type passed to the filter check below.
        ad.ad = loader.adInstance;
        ad.adId = String.valueOf(0);

        if (loader.isChanged(0, config.getFilterType())) {
            ad.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
            return;
        }
        ad.succeed = true;

        loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
        TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Only the first close per loader is tracked and reported.
        if (loader.adClosed) {
            return;
        }

        TrackFunnel.trackClose(ad);
        ad.exposureListener.onAdClose(ad);
        loader.adClosed = true;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        ad.exposureListener.onAdClick(ad);
        TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
    }

}
