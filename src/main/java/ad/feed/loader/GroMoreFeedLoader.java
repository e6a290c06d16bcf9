/*
 * Loads one unified native feed ad through the GroMore mediation SDK for the "SplitGroMore"
 * source. doLoad goes through loadWithConfigCheck. That method loads at once when the mediation
 * config is ready, and otherwise registers a one-shot config callback that loads later.
 * loadNativeAd builds a GromoreFeedAd record, requires an Activity context, and starts the request
 * on GMUnifiedNativeAd with a GroMoreLoadCallback, which posts the outcome on the handler.
 * initSdkIfNeeded takes the app id from the third-party SDK config.
 */
package ad.feed.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.albevo.combine.AdManager;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import java.util.Objects;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.feed2.GromoreFeedAd;
import ad.reward.loader.GroMoreConfigCallback;

public final class GroMoreFeedLoader extends AdLoader {
    /**
     * Requested image size. The constructor truncates both floats, so 360.5 by 200.9 becomes 360
     * by 200.
     */
    public final int expressWidth;
    public final int expressHeight;

    public GroMoreFeedLoader(Context context, String requestId, JSONObject extra, Handler handler, float width, float height) {
        super(context, requestId, extra, handler);
        this.expressWidth = (int) width;
        this.expressHeight = (int) height;
    }

    @Override
    public final void initSdkIfNeeded() {
        // The "SplitGroMore" entry must exist: when it is absent, requireNonNull throws
        // NullPointerException before init. Only the first value of the pair is used, as the app
        // id.
        Pair<String, String> config = ConfigManager.getInstance().getThirdSdk().get("SplitGroMore");
        Objects.requireNonNull(config);
        String appId = config.first;
        AdManager.getInstance().initGroMore(appId);
    }

    @Override
    public final String getSdkName() {
        return "SplitGroMore";
    }

    public final void loadNativeAd(AdModel adModel, boolean isBidCache, boolean pushHighAdPrice, AdConfigModel config) {
        GromoreFeedAd adRecord = new GromoreFeedAd(adModel, slotId, requestId, isBidCache, extra, startTime, pushHighAdPrice);
        adRecord.config = config;
        if (config.isCollectionEnable()) {
            TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // A context that is not an Activity fails the request at once with "2011|context is no
        // activity". That failure is tracked under the call-request stage, and no SDK object is
        // created.
        if (!(context instanceof Activity)) {
            String message = "2011|context is no activity";
            adRecord.succeed = false;
            TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_call_request), message, "");
            handler.sendMessage(handler.obtainMessage(3, adRecord));
            return;
        }
        // One ad is requested at the configured size, and the callback uses only the first ad it
        // gets.
        GMAdSlotNative gmAdSlotNative = new GMAdSlotNative.Builder()
                .setImageAdSize(expressWidth, expressHeight)
                .setAdCount(1)
                .build();
        GMUnifiedNativeAd mGMUnifiedNativeAd = new GMUnifiedNativeAd(context, adModel.getAdId());
        // pushHighAdPrice becomes the callback's bidding flag, which decides whether the price
        // comes from the best eCPM.
        mGMUnifiedNativeAd.loadAd(gmAdSlotNative, new GroMoreLoadCallback(this, adModel, adRecord, mGMUnifiedNativeAd, pushHighAdPrice, config));
    }

    // Loads right away once the GroMore config is ready, otherwise loads when the config callback fires
    public final void loadWithConfigCheck(@NonNull AdModel adModel, boolean isBidCache, boolean pushHighAdPrice, AdConfigModel config) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadNativeAd(adModel, isBidCache, pushHighAdPrice, config);
        } else {
            // In this branch the load waits until the config has finished loading.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // Unregisters itself before loading, so a later config callback does not start
                    // a second load for this request.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loadNativeAd(adModel, isBidCache, pushHighAdPrice, config);
                }
            });
        }
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean isBidCache, boolean pushHighAdPrice, AdConfigModel config) {
        loadWithConfigCheck(adModel, isBidCache, pushHighAdPrice, config);
    }
}
