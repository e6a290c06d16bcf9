/*
 * Loads a single native feed ad from the Huawei ads SDK and reports the outcome through the shared
 * loader handler. doLoad builds the adapter and records a call-request stage when collection is
 * enabled. It then asks the SDK's loader for the one configured ad id. Each outcome sets the
 * adapter's succeed flag and posts the adapter to the handler with the same message code. It also
 * tracks a request-stage funnel event. Those outcomes are SDK failure, an empty result, the
 * creative type being rejected by the filter, or success.
 */
package com.albevo.combine.core.base.rdfeed.loader;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.java.Collections;

import text.TextBuilder;

import java.util.List;
import java.util.Map;

import ad.adapter.HuaweiNativeAdapter;

import org.json.JSONObject;

import ad.base.AdLoader;

public final class HuaweiRdFeedLoader extends AdLoader {


    public static final int DEFAULT_TYPE = 0;

    public HuaweiRdFeedLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "huawei";
    }

    @Override
    public final void doLoad(@NonNull final AdModel adModel, final boolean preload, final boolean bidding, AdConfigModel adConfig) {
        final HuaweiNativeAdapter huaweiAd = new HuaweiNativeAdapter(adModel, slotId, requestId, preload, extra, startTime, bidding);
        huaweiAd.config = adConfig;
        if (adConfig.isCollectionEnable()) {
            TrackFunnel.track(huaweiAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // The loader is keyed by one ad id, which is the same id used to pick the result list out
        // of the returned map.
        NativeAdLoader loader = new NativeAdLoader(context, new String[]{adModel.getAdId()});
        loader.setListener(new NativeAdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                StringBuilder builder = new StringBuilder().append("load error-->code:").append(errorCode).append("\tadId:");
                // Appends the ad id to the error message and logs it under the bkk3 tag.
                TextBuilder.logWithAdId(adModel, builder, "bkk3");
                // The handler receives the same message for failure and success; only the succeed
                // flag tells them apart.
                huaweiAd.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, huaweiAd));
                TrackFunnel.track(huaweiAd, Apps.getAppContext().getString(R.string.ad_stage_request), errorCode + "|onAdFailed", "");
            }


            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> map) {
                // A null or empty map and a missing list for our ad id both go through the same
                // empty-result report.
                if (Collections.isEmpty(map)) {
                    reportEmptyResult();
                    return;
                }
                List<INativeAd> list = map.get(adModel.getAdId());
                if (Collections.isEmpty(list)) {
                    reportEmptyResult();
                    return;
                }
                // Only the first ad is used even if the SDK returned several.
                final INativeAd ad = list.get(0);
                StringBuilder builder = TextBuilder.create("load succeed-->\tadId:");
                TextBuilder.appendAdId(adModel, builder, "\tspendTime->");
                // Logs milliseconds since the loader's start time, on the elapsed-realtime clock,
                // which is what startTime is compared against here.
                CombineLog.logTaggedInfo("bkk3", builder.append(SystemClock.elapsedRealtime() - startTime).toString());
                // Non-bidding style pricing: the price always comes from the ad model, never from
                // the SDK.
                huaweiAd.price = adModel.getPrice();
                huaweiAd.ad = ad;
                // The ad's creative type is mapped and compared with the configured filter type;
                // when isChanged returns true, the ad is dropped as a failure tracked as "filter
                // drop".
                if (isChanged(HuaweiNativeAdapter.mapCreativeType(ad), adConfig.getFilterType())) {
                    huaweiAd.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, huaweiAd));
                    TrackFunnel.track(huaweiAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                } else {
                    huaweiAd.succeed = true;
                    handler.sendMessage(handler.obtainMessage(3, huaweiAd));
                    TrackFunnel.track(huaweiAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
                }
            }

            // Shared by both empty checks so they log, flag, post and track identically, with the
            // localized empty-data message as the reason.
            private void reportEmptyResult() {
                String msg = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
                StringBuilder builder = TextBuilder.concat("load error-->\tmessage:", msg, "\tadId:");
                TextBuilder.logWithAdId(adModel, builder, "bkk3");
                huaweiAd.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, huaweiAd));
                TrackFunnel.track(huaweiAd, Apps.getAppContext().getString(R.string.ad_stage_request), msg, "");
            }
        });
        loader.loadAds(4, false);
    }
}
