/*
 * Requests an LX native express feed ad for the model's ad id and reports the outcome as a
 * NativeExpressAd, sent to the handler as message 3. The record is built before the request with
 * slot, request id, start time and bidding flag, and the SDK listener fills it in. Success stores
 * the first ad and its price. An empty list, the filter check or an SDK error each mark it failed
 * through one shared path. Funnel tracking records the call stage only when collection is enabled,
 * and the request stage on each outcome.
 */
package ad.feed.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.java.Collections;
import com.lx.sdk.ads.LXError;
import com.lx.sdk.ads.nativ.LXNativeExpress;
import com.lx.sdk.ads.nativ.LXNativeExpressData;
import com.lx.sdk.ads.nativ.LXNativeExpressListener;

import org.json.JSONObject;

import java.util.List;

import ad.base.AdLoader;
import ad.feed2.NativeExpressAd;

/**
 * Loads one LX express feed ad into a NativeExpressAd; the result is posted to the handler as
 * message 3.
 */
public final class LxFeedLoader extends AdLoader {

    public LxFeedLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "lx";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean prefetch, boolean isBidding, AdConfigModel config) {
        // The record exists before the request, so success and failure callbacks all post this
        // same object.
        NativeExpressAd ad = new NativeExpressAd(adModel, slotId, requestId, prefetch, extra, startTime, isBidding);
        ad.config = config;
        if (config.isCollectionEnable()) {
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // The listener is anonymous and loadAD is called straight on the new instance, so no
        // reference to the request object is kept here.
        new LXNativeExpress(context, adModel.getAdId(), new LXNativeExpressListener() {
            @Override
            public void onADLoaded(List<LXNativeExpressData> ads) {
                // A list that Collections.isEmpty reports as empty is treated as a failed load
                // with the empty-data text.
                if (Collections.isEmpty(ads)) {
                    fail(Apps.getAppContext().getString(R.string.error_single_request_data_empty));
                    return;
                }
                // Only the first returned ad is kept; any others are ignored.
                LXNativeExpressData data = ads.get(0);
                ad.ad = data;
                // Bidding takes the SDK's eCPM; otherwise the configured price.
                ad.price = isBidding ? data.getEcpm() : adModel.getPrice();
                // The filter check is given interaction type 0 and the config's filter type. When
                // it returns true, the loaded ad is reported as a failure with the detail "filter
                // drop".
                if (isChanged(0, config.getFilterType())) {
                    fail("filter drop");
                    return;
                }
                // succeed is set before the message is sent, so the handler reads the final state.
                ad.succeed = true;
                handler.sendMessage(handler.obtainMessage(3, ad));
                TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
            }

            @Override
            public void onFailed(LXError error) {
                // A null error gives an empty detail. Otherwise the code and message are joined by
                // "|", so code 5 and message "x" give "5|x".
                fail(error == null ? "" : error.getErrorCode() + "|" + error.getErrorMsg());
            }

            // Shared failure path: it marks the record failed, posts it as message 3 and tracks
            // the request stage with the given detail.
            private void fail(String detail) {
                ad.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, ad));
                TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), detail, "");
            }
        }).loadAD();
    }
}
