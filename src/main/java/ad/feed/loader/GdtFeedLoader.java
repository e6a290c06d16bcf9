/*
 * Loads one native express feed ad for the "gdt" source through the S2S bidding base and turns the
 * SDK listener callbacks into results. doLoad builds a GdtExpressFeedAd record and rejects
 * bid-cache requests at once. Otherwise it wraps an anonymous NativeExpressADListener in an
 * ExposureCallback and hands it to fetchS2sToken. Load outcomes are posted as message 3 on the
 * handler with the record, and succeed is set before each send. Render, exposure and click events
 * go to the record's exposureListener. The loading field is what lets onNoAD tell a failed load
 * from a later failure.
 */
package ad.feed.loader;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.LADI;
import com.qq.e.comm.util.AdError;
import com.lanrenex.toolkits.java.Collections;

import java.util.List;

import org.json.JSONObject;

import ad.base.S2sBiddingLoader;
import ad.feed2.GdtExpressFeedAd;
import app.ad.view.ExposureCallback;
import text.TextBuilder;

public final class GdtFeedLoader extends S2sBiddingLoader {

    /**
     * Width in whole units, because the constructor truncates the float: 320.9 becomes 320.
     */
    public final int width;
    /**
     * Starts true and is cleared by onADLoaded. onNoAD reads it to choose between posting a load
     * failure and reporting a render error. It is a field of the loader, so every listener this
     * instance creates shares it, and nothing shown sets it back to true.
     */
    public boolean loading = true;

    public GdtFeedLoader(Context context, String requestId, JSONObject extra, Handler handler, float width) {
        super(context, requestId, extra, handler);
        this.width = (int) width;
    }

    @Override
    public final String getSdkName() {
        return "gdt";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean isBidCache, boolean pushHighAdPrice, AdConfigModel config) {
        // One record per call. Every later handler message and tracking event refers to it, and
        // the callbacks below fill in its succeed, price, ad and view fields.
        GdtExpressFeedAd adRecord = new GdtExpressFeedAd(adModel, slotId, requestId, isBidCache, extra, startTime, pushHighAdPrice);
        adRecord.config = config;
        // The call-request stage is tracked only when collection is enabled in config. The later
        // stages are tracked either way.
        if (config.isCollectionEnable()) {
            TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // Bid-cache requests are refused for this source. The record is posted as failed right
        // away with a reason prefixed "2010|", and no SDK listener is built.
        if (isBidCache) {
            adRecord.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, adRecord));
            String message = Apps.getAppContext().getString(R.string.error_not_support_preload);
            CombineLog.logTaggedError("GdtFeedLoader", "error message -->" + message);
            TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), "2010|" + message, "");
            return;
        }
        NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Cleared before the empty check, so a later onNoAD is treated as a post-load
                // error even after an empty result.
                loading = false;
                // An empty list is a failed load: it is logged, posted as message 3 with succeed
                // false, and tracked with the empty-data message.
                if (Collections.isEmpty(list)) {
                    String message = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
                    StringBuilder sb = TextBuilder.concat("load error-->\tmessage:", message, "\tadId:");
                    TextBuilder.logWithAdId(adModel, sb, "GdtFeedLoader");
                    adRecord.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, adRecord));
                    TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
                } else {
                    {
                        StringBuilder sb = TextBuilder.create("load succeed-->\tadId:");
                        TextBuilder.appendAdId(adModel, sb, "\tspendTime->");
                        sb.append(SystemClock.elapsedRealtime() - startTime);
                        CombineLog.logTaggedInfo("GdtFeedLoader", sb.toString());
                    }
                    // Only the first ad is used, and any further entries in the list are ignored.
                    LADI ad = list.get(0);
                    // With pushHighAdPrice, the SDK eCPM is used. Otherwise the configured
                    // model price is used.
                    if (pushHighAdPrice) {
                        adRecord.price = ad.getECPM();
                    } else {
                        adRecord.price = adModel.getPrice();
                    }
                    // ad holds the loaded item for now; onRenderSuccess replaces it with the
                    // rendered view.
                    adRecord.ad = ad;
                    adRecord.analysisInfo = AnalysisFactory.create(getSdkName()).getFeedAnalysisModel(ad);
                    // The ad id is always "0" for this source.
                    adRecord.adId = String.valueOf(0);
                    // isChanged is called with creative type 0 and the configured filter type. A
                    // true result posts the record as failed and tracks it as "filter drop";
                    // otherwise it is posted as succeeded.
                    if (isChanged(0, config.getFilterType())) {
                        adRecord.succeed = false;
                        handler.sendMessage(handler.obtainMessage(3, adRecord));
                        TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                    } else {
                        adRecord.succeed = true;
                        handler.sendMessage(handler.obtainMessage(3, adRecord));
                        TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
                    }
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                // Once rendering finishes, both ad and view point at the rendered
                // NativeExpressADView.
                adRecord.ad = nativeExpressADView;
                adRecord.view = nativeExpressADView;
                adRecord.exposureListener.onAdRenderSucceed(adRecord);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // A render failure marks the record failed but sends no handler message. It is
                // reported only through tracking and through the exposure listener with code 2008.
                adRecord.succeed = false;
                TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_exposure), "gdt render error", "");
                adRecord.exposureListener.onAdRenderError(adRecord, "2008|unknown gdt feed error");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
                // In order, the exposure is tracked, reported to the CombineAdSdk singleton, and
                // then passed to the listener.
                CombineAdSdk.getInstance().reportExposure(adRecord);
                adRecord.exposureListener.onAdExpose(adRecord);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                adRecord.exposureListener.onAdClick(adRecord);
                TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                {
                    StringBuilder sb = TextBuilder.create("onNoAD: ");
                    sb.append(adError.getErrorMsg());
                    sb.append(" ");
                    sb.append(adError.getErrorCode());
                    CombineLog.logTaggedError("GdtFeedLoader", sb.toString());
                }
                // The code and message are joined with a bar, so code 6000 with message "no fill"
                // gives "6000|no fill".
                String message = adError.getErrorCode() + "|" + adError.getErrorMsg();
                adRecord.succeed = false;
                // Before onADLoaded has run, the failure is a load result and goes to the handler
                // as message 3. After it, the failure goes only to the exposure listener, and only
                // when one is set.
                if (loading) {
                    handler.sendMessage(handler.obtainMessage(3, adRecord));
                    TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
                } else {
                    if (adRecord.exposureListener != null) {
                        adRecord.exposureListener.onAdRenderError(adRecord, adError.getErrorCode() + "|" + adError.getErrorMsg());
                    }
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }
        };
        // adListener is not registered with a NativeExpressAD here. It is passed inside an
        // ExposureCallback, together with this loader and adModel, to the inherited fetchS2sToken.
        fetchS2sToken(adRecord, new ExposureCallback(4, this, adModel, adListener));
    }
}
