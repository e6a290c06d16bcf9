/*
 * Receives oppo native-advance load results for one request and turns them into an
 * OppoNativeAdapter outcome, posted through the owning OppoFeedLoader's handler. OppoFeedLoader
 * builds it with the record, bidding flag, model and config and hands it to NativeAdvanceAd. The
 * success path copies the loader's nativeAd into the record, so that field must be set before
 * callbacks arrive. Each callback sets succeed, posts message 3 and tracks the request stage.
 */
package com.albevo.combine.core.base.rdfeed.loader;

import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.java.Collections;
import com.xiaomi.push.AppHelpers;

import ad.adapter.OppoNativeAdapter;
import text.TextBuilder;

import java.util.List;

public final class OppoFeedAdListener implements INativeAdvanceLoadListener {

    public final AdModel adModel;
    public final OppoFeedLoader loader;
    public final OppoNativeAdapter adRecord;
    public final boolean isBidding;
    public final AdConfigModel adConfig;

    /**
     * All fields are final and set once here; the loader reference gives access to its handler,
     * its nativeAd field and isChanged.
     */
    public OppoFeedAdListener(OppoFeedLoader loader, OppoNativeAdapter adRecord, boolean isBidding, AdModel adModel, AdConfigModel adConfig) {
        this.loader = loader;
        this.adRecord = adRecord;
        this.isBidding = isBidding;
        this.adModel = adModel;
        this.adConfig = adConfig;
    }

    /**
     * Logs the failure with code and message under tag "j3", then posts the failed record and
     * tracks errorDetail(code, message).
     */
    public void onAdFailed(int code, String message) {
        StringBuilder builder = TextBuilder.ofCode(code, "load error-->code:", "\tmessage:", message, "\tadId:");
        TextBuilder.logWithAdId(adModel, builder, "j3");
        adRecord.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
        TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, message), "");
    }

    public void onAdSuccess(List<INativeAdvanceData> list) {
        // Only the first data item is used; an empty list falls through to the failure branch
        // below.
        if (Collections.isNotEmpty(list)) {
            INativeAdvanceData advanceData = list.get(0);
            adRecord.ad = loader.nativeAd;
            adRecord.advanceData = advanceData;
            adRecord.analysisInfo = AnalysisFactory.create("oppo").getRdFeedAnalysisModel(advanceData);
            // Under bidding, the integer ECPM from the data becomes the price, so an ECPM of 350
            // sets price to 350; otherwise the model's price is used.
            if (isBidding) {
                int price = advanceData.getECPM();
                adRecord.price = price;
            } else {
                adRecord.price = adModel.getPrice();
            }
            // The filter value is 1 when the data carries compliance info and 0 otherwise; a true
            // isChanged result drops the ad as "filter drop".
            boolean changed = loader.isChanged(adRecord.advanceData != null && adRecord.advanceData.getComplianceInfo() != null ? 1 : 0, adConfig.getFilterType());
            if (changed) {
                adRecord.succeed = false;
                loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
                TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
            } else {
                adRecord.succeed = true;
                loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
                TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
            }
        } else {
            // An empty list is reported as a failure, with the empty-data message used both in the
            // log and as the tracked detail.
            String msg = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
            StringBuilder builder = TextBuilder.concat("load error-->\tmessage:", msg, "\tadId:");
            TextBuilder.logWithAdId(adModel, builder, "j3");
            adRecord.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
            TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), msg, "");
        }
    }
}
