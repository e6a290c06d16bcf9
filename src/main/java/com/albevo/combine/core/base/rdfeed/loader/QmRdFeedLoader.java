/*
 * Loads a feed ad from the Qumeng SDK and reports the outcome through the shared loader handler.
 * doLoad builds the adapter and records a call-request stage when collection is enabled. It builds
 * a request for the configured slot with a listener. On load it fills the ad, the price, the
 * interaction type and the analysis info, then applies the download-status filter. Every outcome
 * sets succeed and posts the adapter to the handler with one message code. Those outcomes are a
 * loaded ad, a null result, an SDK failure, or no request object. Each also tracks a request-stage
 * funnel event.
 */
package com.albevo.combine.core.base.rdfeed.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;

import text.TextBuilder;

import ad.adapter.QumengFeedAd;

import org.json.JSONObject;

import ad.base.AdLoader;

public final class QmRdFeedLoader extends AdLoader {

    public QmRdFeedLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "qm";
    }

    @Override
    public final void doLoad(@NonNull final AdModel adModel, final boolean preload, final boolean bidding, final AdConfigModel adConfig) {
        final QumengFeedAd qumengFeedAd = new QumengFeedAd(adModel, slotId, requestId, preload, extra, startTime, bidding);
        qumengFeedAd.config = adConfig;
        if (adConfig.isCollectionEnable()) {
            TrackFunnel.track(qumengFeedAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // The request is bound to the ad id from the model, not to this loader's slotId; the
        // listener below is the only place results arrive.
        AdRequestParam param = new AdRequestParam.Builder()
                .adslotID(adModel.getAdId())
                .adType(3)
                .adLoadListener(new AdRequestParam.ADLoadListener() {

                    @Override
                    public void onADLoaded(IMultiAdObject multiAdObject) {
                        // A null result object is reported like an empty response, with the
                        // localized empty-data message as the tracked reason.
                        if (multiAdObject != null) {
                            CombineLog.logTaggedError("QmRdFeedLoader","on qm rdfeed loaded");
                            qumengFeedAd.ad = multiAdObject;
                            // When bidding, the price comes from the ad's own eCPM; otherwise it
                            // comes from the ad model's configured price.
                            if (bidding) {
                                qumengFeedAd.price = multiAdObject.getECPM();
                            } else {
                                qumengFeedAd.price = adModel.getPrice();
                            }
                            // adId is overwritten with the interaction type as text, so
                            // interaction type 2 gives "2".
                            qumengFeedAd.adId = String.valueOf(multiAdObject.getInteractionType());
                            qumengFeedAd.analysisInfo = AnalysisFactory.create("qm").getAnalysisModel(multiAdObject);
                            // The filter works on the ad's download status; when isChanged returns
                            // true, the loaded ad is discarded as a failure tracked as "filter
                            // drop".
                            if (isChanged(qumengFeedAd.getDownloadStatus(multiAdObject), adConfig.getFilterType())) {
                                qumengFeedAd.succeed = false;
                                handler.sendMessage(handler.obtainMessage(3, qumengFeedAd));
                                TrackFunnel.track(qumengFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                            } else {
                                qumengFeedAd.succeed = true;
                                handler.sendMessage(handler.obtainMessage(3, qumengFeedAd));
                                TrackFunnel.track(qumengFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
                            }
                        } else {
                            String msg = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
                            StringBuilder builder = TextBuilder.concat("load error-->\tmessage:", msg, "\tadId:");
                            TextBuilder.logWithAdId(adModel, builder, "QmRdFeedLoader");
                            qumengFeedAd.succeed = false;
                            handler.sendMessage(handler.obtainMessage(3, qumengFeedAd));
                            TrackFunnel.track(qumengFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), msg, "");
                        }
                    }

                    @Override
                    public void onAdFailed(String message) {
                        // The SDK's failure message becomes the tracked reason unchanged.
                        qumengFeedAd.succeed = false;
                        handler.sendMessage(handler.obtainMessage(3, qumengFeedAd));
                        TrackFunnel.track(qumengFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
                    }
                })
                .build();

        IMultiAdRequest request = AiClkAdManager.getInstance().createAdRequest();
        // createAdRequest can return null, so that case is reported as a failed load instead of
        // leaving the request unanswered.
        if (request != null) {
            request.invokeADV(param);
        } else {
            qumengFeedAd.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, qumengFeedAd));
            TrackFunnel.track(qumengFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "qm rdfeed error", "");
        }
    }

}
