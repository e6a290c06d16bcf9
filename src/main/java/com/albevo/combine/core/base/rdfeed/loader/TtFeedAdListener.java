/*
 * Handles TTAdNative feed load callbacks for one request and converts them into a TouTiaoFeedAd
 * outcome sent through the loader's handler. The loader, model, record, bidding flag and filter
 * type are fixed at construction. onError and an empty list both post a failed record. A non-empty
 * list fills ad, price, analysis info and adId from its first item, and then the filter check
 * decides succeed. Every path posts message 3 and tracks the request stage.
 */
package com.albevo.combine.core.base.rdfeed.loader;

import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisModel;
import com.albevo.combine.analysis.KyPluginHelper;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.java.Collections;
import com.xiaomi.push.AppHelpers;

import ad.adapter.TouTiaoFeedAd;
import ad.base.AdLoader;
import text.TextBuilder;

import java.util.List;
import java.util.Map;

public final class TtFeedAdListener implements TTAdNative.FeedAdListener {

    public final AdModel adModel;
    public final TouTiaoFeedAd adRecord;
    public final boolean isBidding;
    public final int filterType;
    public final AdLoader loader;

    /**
     * filterType is copied as an int when the listener is built, so later config changes do not
     * affect this request's filter check.
     */
    public TtFeedAdListener(AdLoader loader, AdModel adModel, TouTiaoFeedAd adRecord, boolean isBidding, int filterType) {
        this.loader = loader;
        this.adModel = adModel;
        this.adRecord = adRecord;
        this.isBidding = isBidding;
        this.filterType = filterType;
    }

    @Override
    public void onError(int code, String message) {
        // Logs the failure under tag "cb", then posts the failed record and tracks
        // errorDetail(code, message).
        StringBuilder builder = TextBuilder.ofCode(code, "load error-->code:", "\tmessage:", message, "\tadId:");
        TextBuilder.logWithAdId(adModel, builder, "cb");
        adRecord.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
        TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, message), "");
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // An empty result is a failure, reported with the empty-data message in both the log and
        // the tracked detail.
        if (Collections.isEmpty(list)) {
            String msg = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
            StringBuilder builder = TextBuilder.concat("load error-->\tmessage:", msg, "\tadId:");
            TextBuilder.logWithAdId(adModel, builder, "cb");
            adRecord.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
            TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), msg, "");
            return;
        }
        StringBuilder builder = TextBuilder.create("load succeed-->\tadId:");
        TextBuilder.appendAdId(adModel, builder, "\tspendTime->");
        // The logged spend time is elapsedRealtime minus the loader's startTime.
        CombineLog.logTaggedInfo("cb", builder.append(SystemClock.elapsedRealtime() - loader.startTime).toString());
        // Only the first ad in the list is used.
        TTFeedAd nativeResponse = list.get(0);
        adRecord.ad = nativeResponse;
        Map<String, Object> mediaInfoMap = nativeResponse.getMediaExtraInfo();
        // Under bidding, the price starts from KyPluginHelper's ECPM queried with
        // "interstitial_ad", and a "price" entry in the media extra info replaces it; an entry of
        // 420 sets price to 420 whatever the helper returned. Without bidding, the model's price
        // is used.
        if (isBidding) {
            float price = KyPluginHelper.getInstance().getTtEcpm(nativeResponse, "interstitial_ad");
            // override with media extra info
            if (mediaInfoMap != null) {
                Object priceObj = nativeResponse.getMediaExtraInfo().get("price");
                if (priceObj != null) {
                    price = (int) priceObj;
                }
            }
            adRecord.price = price;
        } else {
            adRecord.price = adModel.getPrice();
        }
        // Analysis info is built directly from the ad's source, title and description instead of
        // through AnalysisFactory.
        AnalysisModel analysisModel = new AnalysisModel();
        analysisModel.setAdvertiser(nativeResponse.getSource());
        analysisModel.setTitle(nativeResponse.getTitle());
        analysisModel.setDesc(nativeResponse.getDescription());
        adRecord.analysisInfo = analysisModel;
        // adId becomes the ad's interaction type as text.
        adRecord.adId = String.valueOf(nativeResponse.getInteractionType());
        // The record's download status for this ad is the value tested against filterType; a true
        // result drops the ad as "filter drop".
        boolean changed = loader.isChanged(adRecord.getDownloadStatus(nativeResponse), filterType);
        if (changed) {
            adRecord.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
            TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
        } else {
            adRecord.succeed = true;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
            TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
        }
    }
}
