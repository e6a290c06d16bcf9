/*
 * Loads one Baidu express feed ad for a configured slot and reports the outcome to the loader's
 * handler as message 3, carrying the ad wrapper whose succeed flag tells success from failure.
 * doLoad builds the wrapper, optionally tracks the call stage, then hands an anonymous listener to
 * BaiduNativeManager.loadExpressAd. On load, the listener takes the first response, settles its
 * price, maps its action type and runs the inherited isChanged filter before reporting. Every
 * outcome is also sent to TrackFunnel under the request stage, with an empty reason on success.
 */
package ad.feed.loader;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.java.Collections;

import java.util.List;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.feed2.BaiduExpressFeedAd;
import text.TextBuilder;

public final class BaiduFeedLoader extends AdLoader {

    public BaiduFeedLoader(Context context, String source, JSONObject config, Handler handler) {
        super(context, source, config, handler);
    }

    @Override
    public final String getSdkName() {
        return "baidu";
    }

    @Override
    public final void doLoad(@NonNull final AdModel adModel, final boolean prefetch, final boolean isBidding, final AdConfigModel adConfig) {
        // The wrapper is made before the request so that every callback path (empty, filtered or
        // successful) reports the same object, with slot, request id and start time taken from the
        // base loader.
        final BaiduExpressFeedAd ad = new BaiduExpressFeedAd(adModel, slotId, requestId, prefetch, extra, startTime, isBidding);
        ad.config = adConfig;
        // The call-stage event is recorded only when collection is enabled in the ad config; the
        // request-stage events below are sent regardless.
        if (adConfig.isCollectionEnable()) {
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }

        // A new manager is made for each load, keyed by the ad id from the model.
        BaiduNativeManager mBaiduNativeManager =  new BaiduNativeManager(context, adModel.getAdId());

        mBaiduNativeManager.loadExpressAd(null, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                // An empty list counts as empty data: the ad is reported with succeed false and
                // the localized empty-data message as the track reason.
                if (Collections.isEmpty(list)) {
                    String error = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
                    TextBuilder.logWithAdId(adModel, TextBuilder.concat("load error-->\tmessage:", error, "\tadId:"), "BdFeedLoader");
                    ad.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, ad));
                    TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), error, "");
                } else {
                    StringBuilder sb = TextBuilder.create("load succeed-->\tadId:");
                    TextBuilder.appendAdId(adModel, sb, "\tspendTime->");
                    // Elapsed time is measured from the base loader's startTime on the monotonic
                    // clock, so a load started at 1000 ms and finished at 1450 ms logs 450.
                    CombineLog.logTaggedInfo("BdFeedLoader", sb.append(SystemClock.elapsedRealtime() - startTime).toString());
                    // Only the first response is used; any further ones in the list are ignored.
                    ExpressResponse expressResponse = list.get(0);

                    // The configured price is the default. With bidding, the eCPM level string
                    // parsed as a float replaces it, so "12.5" gives 12.5, while a non-numeric
                    // value is logged and the configured price kept.
                    float price = adModel.getPrice();
                    if (isBidding) {
                        try {
                            price = Float.parseFloat(expressResponse.getECPMLevel());
                        } catch (Exception e) {
                            CombineLog.logTaggedInfoOrError("BdFeedLoader", "baidu ecpm error not num:" + expressResponse.getECPMLevel());
                        }
                    }
                    ad.price = price;
                    ad.ad = expressResponse;
                    ad.analysisInfo = AnalysisFactory.create("baidu").getFeedAnalysisModel(expressResponse);
                    // The wrapper's adId becomes the string "0" whatever the model's ad id is.
                    ad.adId = String.valueOf(0);
                    // Map Baidu's action type to the code used by the filter check
                    int adActionType = 0;
                    if(expressResponse != null){
                        // Baidu types 1 and 3 become 2, type 2 becomes 1, and any other type stays
                        // 0, so a response with type 3 is checked as 2.
                        switch (expressResponse.getAdActionType()){
                            case 1:
                                adActionType = 2;
                                break;
                            case 2:
                                adActionType = 1;
                                break;
                            case 3:
                                adActionType = 2;
                                break;
                        }
                    }
                    // When isChanged returns true for the mapped code and the configured filter
                    // type, the ad is reported as failed with reason "filter drop" and the success
                    // steps are skipped.
                    if(isChanged(adActionType, adConfig.getFilterType())){
                        ad.succeed = false;
                        handler.sendMessage(handler.obtainMessage(3, ad));
                        TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                        return;
                    }
                    // On success the handler gets message 3 before the request stage is tracked.
                    ad.succeed = true;
                    handler.sendMessage(handler.obtainMessage(3, ad));
                    TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
                }
            }

            // Landing-page close and video download callbacks leave the ad unchanged.
            @Override
            public void onLpClosed() {
            }

            @Override
            public void onVideoDownloadSuccess() {
                // 下载成功的回调
            }

            @Override
            public void onVideoDownloadFailed() {
                // 下载失败的回调
            }
        });
    }
}
