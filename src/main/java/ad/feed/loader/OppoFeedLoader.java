/*
 * Loads one template feed ad from the oppo SDK. doLoad creates a TemplateFeedAd record and tracks
 * the call-request stage when collection is enabled. It then builds a NativeTempletAd with the
 * requested size and an OppoTempletListener, and starts the load; the listener posts the result on
 * the handler.
 */
package ad.feed.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.params.NativeAdSize;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.feed2.TemplateFeedAd;

/**
 * OppoFeedLoader：Oppo加载器
 */
public final class OppoFeedLoader extends AdLoader {

    public final float expressWidth;
    public final float expressHeight;

    public OppoFeedLoader(Context context, String requestId, JSONObject extra, Handler handler, float width, float height) {
        super(context, requestId, extra, handler);
        this.expressWidth = width;
        this.expressHeight = height;
    }

    @Override
    public final String getSdkName() {
        return "oppo";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean isBidCache, boolean pushHighAdPrice, AdConfigModel config) {
        TemplateFeedAd adRecord = new TemplateFeedAd(adModel, slotId, requestId, isBidCache, extra, startTime, pushHighAdPrice);
        adRecord.config = config;
        if (config.isCollectionEnable()) {
            TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // Sizes are truncated to whole dp, so 340.7 becomes 340.
        NativeAdSize size = new NativeAdSize.Builder().setWidthInDp((int) expressWidth).setHeightInDp((int) expressHeight).build();
        OppoTempletListener listener = new OppoTempletListener(this, adModel, adRecord, pushHighAdPrice, config);
        NativeTempletAd templetAd = new NativeTempletAd(context, adModel.getAdId(), size, listener);
        // The listener reads templetAd in onAdSuccess for both the ad and its eCPM, so it has to
        // be set before loadAd starts the request.
        listener.templetAd = templetAd;
        templetAd.loadAd();
    }
}
