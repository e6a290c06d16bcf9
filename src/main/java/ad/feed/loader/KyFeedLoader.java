/*
 * Starts one Albevo feed ad request through KyAdSdk and leaves the result to a KyFeedListener.
 * doLoad creates an AlbevoFeedAd record and tracks the call-request stage when collection is
 * enabled. It then passes the record, the price flag and the configured filter type to the
 * listener.
 */
package ad.feed.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.kyad.KyAdSdk;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.feed2.AlbevoFeedAd;

/**
 * Loads one Albevo feed ad. Results come back through KyFeedListener.
 */
public final class KyFeedLoader extends AdLoader {

    /**
     * Kept as floats and truncated only when the request is made, so 328.6 is sent as 328.
     */
    public final float expressWidth;
    public final float expressHeight;

    public KyFeedLoader(Context context, String requestId, JSONObject extra, Handler handler, float width, float height) {
        super(context, requestId, extra, handler);
        this.expressWidth = width;
        this.expressHeight = height;
    }

    @Override
    public final String getSdkName() {
        return "albevo";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean isBidCache, boolean pushHighAdPrice, AdConfigModel config) {
        AlbevoFeedAd adRecord = new AlbevoFeedAd(adModel, slotId, requestId, isBidCache, extra, startTime, pushHighAdPrice);
        adRecord.config = config;
        if (config.isCollectionEnable()) {
            TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        int filterType = config.getFilterType();
        // isBidCache is passed to the SDK load call unchanged, next to the ad id and slotId.
        KyAdSdk.getAdManager().createAdNative()
                .loadFeedAd(adModel.getAdId(), slotId, isBidCache, new KyFeedListener(this, adModel, adRecord, pushHighAdPrice, filterType), (int) expressWidth, (int) expressHeight);
    }
}
