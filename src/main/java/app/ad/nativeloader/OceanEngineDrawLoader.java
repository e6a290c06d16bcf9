/*
 * Builds and sends one draw express ad request to the "ocean_engine" SDK. doLoad first creates a
 * TtFeedAd for the request and tracks the call stage when collection is on. It then hands the feed
 * ad, the model and the pricing flag to OceanEngineDrawLoadCallback, which fills the feed ad and
 * posts it to this loader's handler. The express width and height are fixed at construction and
 * used for every request.
 */
package app.ad.nativeloader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONObject;

import ad.base.AdLoader;
import app.ad.feed.TtFeedAd;

/**
 * Loads one draw (full-screen video feed) express ad from the "ocean_engine" SDK at the given
 * width and height. The result comes back through OceanEngineDrawLoadCallback.
 */
public final class OceanEngineDrawLoader extends AdLoader {

    public final float expressWidth;
    public final float expressHeight;

    public OceanEngineDrawLoader(Context context, String slotId, JSONObject extra, Handler handler, float width, float height) {
        super(context, slotId, extra, handler);
        this.expressWidth = width;
        this.expressHeight = height;
    }

    @Override
    public String getSdkName() {
        return "ocean_engine";
    }

    @Override
    public void doLoad(@NonNull AdModel adModel, boolean preload, boolean unitPrice, AdConfigModel config) {
        // The feed ad carries the request's slot, request id, start time and preload flag, so the
        // callback has them when it reports.
        TtFeedAd feedAd = new TtFeedAd(adModel, slotId, requestId, preload, extra, startTime, unitPrice);
        feedAd.config = config;
        // config must be non-null: it is read here and again by the callback.
        if (config.isCollectionEnable()) {
            TrackFunnel.track(feedAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        // The ad count of 1 matches the callback, which reads only the first ad.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adModel.getAdId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .build();
        adNative.loadExpressDrawFeedAd(adSlot, new OceanEngineDrawLoadCallback(this, adModel, feedAd, unitPrice, config));
    }
}
