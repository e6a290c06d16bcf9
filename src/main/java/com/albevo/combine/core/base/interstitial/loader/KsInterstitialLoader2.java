/*
 * Handles the Kuaishou interstitial load result for one request and returns the outcome through
 * the given handler as message 3 carrying the KsInterstitial holder. A loaded ad gets a
 * KsInterstitialInteractionListener built from this object, so later show, click and close events
 * reach the same holder and config. Load errors that arrive after the holder has been asked to
 * expose go to the exposure listener instead of the handler.
 */
package com.albevo.combine.core.base.interstitial.loader;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.lanrenex.toolkits.java.Collections;
import com.xiaomi.push.AppHelpers;

import java.util.List;

import ad.exposure.CacheKey;
import ad.interstitial.KsInterstitial;

/**
 * @Description: 插屏广告
 */
public final class KsInterstitialLoader2 implements KsLoadManager.InterstitialAdListener {
    /**
     * The owning loader: its isChanged decides filter drops, and the interaction listener uses its
     * context when binding the dialog.
     */
    public final KsInterstitialLoader loader;
    public final Handler handler;
    /**
     * When true the price is the ad's eCPM, otherwise the ad model's configured price.
     */
    public final boolean biddingEnabled;
    public final KsInterstitial adHolder;
    public final AdModel adModel;
    public final AdConfigModel configModel;


    public KsInterstitialLoader2(KsInterstitialLoader loader, AdModel adModel, KsInterstitial adHolder, Handler handler, AdConfigModel configModel, boolean biddingEnabled) {
        this.loader = loader;
        this.adModel = adModel;
        this.adHolder = adHolder;
        this.handler = handler;
        this.configModel = configModel;
        this.biddingEnabled = biddingEnabled;
    }

    @Override
    public void onError(int code, String message) {
        CombineLog.logTaggedInfoOrError("KsInterstitialLoader",
                new StringBuilder()
                        .append("load error-->code:")
                        .append(code)
                        .append("\tmessage:")
                        .append(message)
                        .append("\tadId:")
                        .append(adModel.getAdId())
                        .toString());
        // callExposed separates a failure while showing from a failure while loading; only the
        // loading branch sends message 3.
        if (adHolder.callExposed && null != adHolder.exposureListener) {
            // The exposure listener is first offered the error as a CacheKey, with a null message
            // replaced by an empty string; only when it returns false is a render error with
            // code|message reported.
            if (!adHolder.exposureListener.onExposureFailed(new CacheKey(code, message == null ? "" : message))) {
                adHolder.exposureListener.onAdRenderError(adHolder, code + "|" + message);
            }
            TrackFunnel.track(adHolder, Apps.getAppContext().getString(R.string.ad_stage_exposure), AppHelpers.errorDetail(code, message), "");
        } else {
            handler.sendMessage(handler.obtainMessage(
                    3, adHolder));
            TrackFunnel.track(adHolder, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, message), "");
        }


    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        // Only the first ad of a non-empty list is used; a null or empty list is handled as a
        // failed request below.
        if (Collections.isNotEmpty(list)) {
            KsInterstitialAd ad = list.get(0);
            // bind
            ad.setAdInteractionListener(new KsInterstitialInteractionListener(this));
            // price
            if (biddingEnabled) {
                adHolder.price = ad.getECPM();
            } else {
                adHolder.price = adModel.getPrice();
            }
            adHolder.ad = ad;
            adHolder.analysisInfo = AnalysisFactory.create("ks").getInterstitialAnalysisModel(ad);
            // adId is overwritten with the ad's interaction type as text.
            adHolder.adId = String.valueOf(ad.getInteractionType());
            // filter type by interaction type: 1 and 2 keep their value, others count as 0
            int type = 0;
            switch (ad.getInteractionType()) {
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 2;
                    break;
            }
            // ad_object_s
            if (loader.isChanged(type, configModel.getFilterType())) {
                adHolder.succeed = false;
                handler.sendMessage(handler.obtainMessage(
                        3, adHolder));
                TrackFunnel.track(adHolder, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
            } else {
                adHolder.succeed = true;
                handler.sendMessage(handler.obtainMessage(
                        3, adHolder));
                TrackFunnel.track(adHolder, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
            }
            // ad_object_e
        } else {
            // An empty result uses the localized empty-data error as both the log message and the
            // tracking reason.
            String errorMsg = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
            CombineLog.logTaggedInfoOrError("KsInterstitialLoader",
                    new StringBuilder()
                            .append("load error-->")
                            .append("\tmessage:")
                            .append(errorMsg)
                            .append("\tadId:")
                            .append(adModel.getAdId())
                            .toString());

            adHolder.succeed = false;
            handler.sendMessage(handler.obtainMessage(
                    3, adHolder));
            TrackFunnel.track(adHolder, Apps.getAppContext().getString(R.string.ad_stage_request), errorMsg, "");
        }
    }

    @Override
    public void onRequestResult(int adNumber) {
        // Only the ad count is logged; the outcome is reported in onInterstitialAdLoad or onError.
        CombineLog.logTaggedInfo("KsInterstitialLoader", "onRequestResult:" + adNumber);
    }
}
