/*
 * Loads one Baidu feed ad for an AdModel and reports the outcome to the loader's handler. doLoad
 * builds a BaiduFeedAd record and tracks the call stage if collection is on. It then starts
 * BaiduNativeManager.loadFeedAd with an anonymous listener. Each result callback sets succeed on
 * that same record, posts it as message 3 through handler, and tracks the request stage with an
 * error detail, "filter drop" or an empty string. On success, the first response fills ad, price,
 * analysis info and adId, and then the filter check decides the final succeed value.
 */
package com.albevo.combine.core.base.rdfeed.loader;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.java.Collections;
import com.xiaomi.push.AppHelpers;

import ad.base.AdLoader;
import ad.adapter.BaiduFeedAd;
import text.TextBuilder;

import java.util.List;

import org.json.JSONObject;

/**
 * A loader used to load baidu feed stream ad.
 */
public final class BaiduFeedLoader extends AdLoader {

    /**
     * Passes every argument straight to AdLoader; the handler stored there receives every result
     * message posted from doLoad's listener.
     */
    public BaiduFeedLoader(Context context, String sequenceNo, JSONObject jsonObject, Handler handler) {
        super(context, sequenceNo, jsonObject, handler);
    }

    @Override
    public final String getSdkName() {
        // Returns the SDK key "baidu", the same literal passed to AnalysisFactory when a response
        // arrives.
        return "baidu";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean preload, boolean isBidding, AdConfigModel adConfig) {
        // The record is created before the request so every callback, success or failure, reports
        // the same object; slotId, requestId, extra and startTime come from AdLoader state.
        BaiduFeedAd nativeAd = new BaiduFeedAd(adModel, slotId, requestId, preload, extra, startTime, isBidding);
        nativeAd.config = adConfig;
        // The call-request stage is tracked only when the config enables collection, while
        // request-stage tracking in the callbacks happens in every case.
        if (adConfig.isCollectionEnable()) {
            TrackFunnel.track(nativeAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, adModel.getAdId());
        // The request is asynchronous: doLoad returns before any outcome is known, and results
        // arrive only through this listener.
        baiduNativeManager.loadFeedAd(null, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // An empty response list counts as a failed load and is reported with the
                // empty-data message, both in the log and in the tracked detail.
                if (Collections.isEmpty(list)) {
                    String msg = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
                    StringBuilder builder = TextBuilder.concat("load error-->\tmessage:", msg, "\tadId:");
                    TextBuilder.logWithAdId(adModel, builder, "BdRdFeedLoader");
                    nativeAd.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, nativeAd));
                    TrackFunnel.track(nativeAd, Apps.getAppContext().getString(R.string.ad_stage_request), msg, "");
                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                NativeResponse nativeResponse = list.get(0);
                StringBuilder builder = TextBuilder.create("load succeed-->\tadId:");
                TextBuilder.appendAdId(adModel, builder, "\tspendTime->");
                // The logged spend time is elapsedRealtime minus startTime, so the figure is
                // meaningful only if startTime was taken from the same clock.
                CombineLog.logTaggedInfo("BdRdFeedLoader", builder.append(SystemClock.elapsedRealtime() - startTime).toString());

                nativeAd.ad = nativeResponse;

                Log.i("BdRdFeedLoader", "baidu ecpm:" + nativeResponse.getECPMLevel());
                // 填充ad相关信息
                float price = adModel.getPrice();
                // Under bidding, the response's ECPM level replaces the configured price; for
                // example "125" gives 125.0f. A non-numeric level is logged and leaves
                // adModel.getPrice() in place.
                if (isBidding) {
                    try {
                        price = Float.parseFloat(nativeResponse.getECPMLevel());
                    } catch (Exception e) {
                        CombineLog.logTaggedInfoOrError("BdRdFeedLoader", "baidu ecpm error not num:" + nativeResponse.getECPMLevel());
                    }
                }
                nativeAd.price = price;
                // 填充baidu的埋点
                nativeAd.analysisInfo = AnalysisFactory.create("baidu").getRdFeedAnalysisModel(nativeResponse);
                // adId is overwritten with the action type as text; for example, action type 2
                // becomes "2".
                nativeAd.adId = String.valueOf(nativeResponse.getAdActionType());
                // map the action type to the type checked by the filter
                boolean changed = BaiduFeedLoader.this.isChanged(nativeResponse.getAdActionType() == 1 ?
                        2 : (nativeResponse.getAdActionType() == 2 ?
                        1 : (nativeResponse.getAdActionType() == 3 ? 2 : 0)
                ), adConfig.getFilterType());
                // The value sent to isChanged is 2 for action type 1 or 3, 1 for type 2 and 0 for
                // any other type. A true result marks the record failed and tracks "filter drop";
                // otherwise it succeeds with an empty detail.
                if (changed) {
                    nativeAd.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, nativeAd));
                    TrackFunnel.track(nativeAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                } else {
                    nativeAd.succeed = true;
                    handler.sendMessage(handler.obtainMessage(3, nativeAd));
                    TrackFunnel.track(nativeAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
                }
            }

            // The landing-page close callback and the two video download callbacks are empty, so
            // they never change the record or post a message.
            @Override
            public void onLpClosed() {

            }

            // Reports an SDK failure by logging reason and message, marking the record failed and
            // tracking AppHelpers.errorDetail(reason, message) as the stage detail.
            public void onNativeFail(int reason, String message) {
                StringBuilder builder = new StringBuilder("load error-->" + "code:" + message + "\tmessage:" + reason + "|" + message + "\tadId:");
                TextBuilder.logWithAdId(adModel, builder, "BdRdFeedLoader");
                nativeAd.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, nativeAd));
                TrackFunnel.track(nativeAd, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(reason, message), "");
            }

            // Has the same outcome as onNativeFail but without logging: the failed record is
            // posted and the error detail is tracked.
            public void onNoAd(int reason, String message) {
                nativeAd.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, nativeAd));
                TrackFunnel.track(nativeAd, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(reason, message), "");
            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }
        });
    }
}
