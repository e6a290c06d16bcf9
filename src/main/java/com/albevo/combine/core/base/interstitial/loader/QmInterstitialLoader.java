/*
 * Loads an interstitial through AiClkAdManager. doLoad creates a QmInterstitial record, builds an
 * AdRequestParam with ad type 2 and an inline load listener, and sends it through a request object
 * taken from the manager. The listener reports every result: it posts message 3 on the handler
 * with succeed set and tracks the request stage. If the manager returns no request object, a
 * failure is posted directly.
 */
package com.albevo.combine.core.base.interstitial.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;

import org.json.JSONObject;

import ad.interstitial.QmInterstitial;
import ad.base.AdLoader;
import text.TextBuilder;

public final class QmInterstitialLoader extends AdLoader {

    public static final int DEFAULT_INDEX = 0;

    public QmInterstitialLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "qm";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel,
                             boolean needExposure,
                             boolean shouldRegisterS2sBidding,
                             AdConfigModel configModel) {
        QmInterstitial interstitial = new QmInterstitial(startTime, configModel, adModel, slotId, requestId, extra, needExposure, shouldRegisterS2sBidding);
        interstitial.config = configModel;
        if (configModel.isCollectionEnable()) {
            TrackFunnel.track(interstitial,
                    Apps.getAppContext().getString(R.string.ad_stage_call_request),
                    "",
                    "");
        }

        AdRequestParam request = new AdRequestParam.Builder()
                .adslotID(adModel.getAdId()).adType(2)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    // A null object counts as an empty response: it is logged, marked failed,
                    // posted and tracked with the data-empty text.
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        if (iMultiAdObject == null) {
                            String mes = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
                            StringBuilder sb = TextBuilder.concat("load error-->\tmessage:", mes, "\tadId:");
                            TextBuilder.logWithAdId(adModel, sb, "j2c");
                            interstitial.succeed = false;
                            handler.sendMessage(handler.obtainMessage(3, interstitial));
                            TrackFunnel.track(interstitial,
                                    Apps.getAppContext().getString(R.string.ad_stage_request),
                                    mes,
                                    "");
                            return;
                        }
                        interstitial.ad = iMultiAdObject;
                        interstitial.analysisInfo = AnalysisFactory.create("qm").getAnalysisModel(iMultiAdObject);
                        // adId holds the object's interaction type as text; for example,
                        // interaction type 2 gives "2".
                        interstitial.adId = String.valueOf(iMultiAdObject.getInteractionType());
                        // Under server bidding the price comes from the returned object's eCPM,
                        // otherwise from the configured price in adModel.
                        if (shouldRegisterS2sBidding) {
                            interstitial.price = iMultiAdObject.getECPM();
                        } else {
                            interstitial.price = adModel.getPrice();
                        }
                        // The download status read from the returned object goes into isChanged,
                        // so the configured filter type can drop this ad. A drop still posts
                        // message 3, but with succeed false and the reason "filter drop".
                        if (isChanged(interstitial.getDownloadStatus(iMultiAdObject), configModel.getFilterType())) {
                            interstitial.succeed = false;
                            handler.sendMessage(handler.obtainMessage(3, interstitial));
                            TrackFunnel.track(interstitial,
                                    Apps.getAppContext().getString(R.string.ad_stage_request),
                                    "filter drop",
                                    "");
                        } else {
                            interstitial.succeed = true;
                            handler.sendMessage(handler.obtainMessage(3, interstitial));
                            TrackFunnel.track(interstitial,
                                    Apps.getAppContext().getString(R.string.ad_stage_request),
                                    "",
                                    "");
                        }
                    }

                    @Override
                    public void onAdFailed(String message) {
                        StringBuilder sb = TextBuilder.concat("load error-->\tmessage:", message, "\tadId:");
                        TextBuilder.logWithAdId(adModel, sb, "j2c");
                        interstitial.succeed = false;
                        handler.sendMessage(handler.obtainMessage(3, interstitial));
                        TrackFunnel.track(interstitial,
                                Apps.getAppContext().getString(R.string.ad_stage_request),
                                message,
                                "");
                    }
                })
                .build();
        IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
        // When the manager returns no request object, no request is made and the failure is posted.
        if (adRequest != null) {
            adRequest.invokeADV(request);
        } else {
            // Only the handler message is sent for this failure; no funnel stage is tracked.
            interstitial.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, interstitial));
        }
    }
}
