/*
 * Loads vivo native express feed ads, waiting for SDK initialization when needed. doLoad builds
 * the wrapper; if the vivo SDK is not yet initialized, it registers a VivoInitObserver with
 * AdManager and returns. Otherwise, or later from the observer, loadVivoAd builds the request and
 * starts it. initSdkIfNeeded starts initialization with the app id stored for "vivo" in the
 * third-party SDK config. Results reach the handler as message 3 through VivoExpressListener, or
 * directly when the context is not an Activity.
 */
package ad.feed.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.albevo.combine.AdManager;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;

import java.util.Objects;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.feed2.VivoFeedAd;

/**
 * Loader for vivo native express feed ads.
 */
public final class VivoFeedLoader extends AdLoader {

    public final float width;
    public final float height;

    public VivoFeedLoader(Context context, String source, JSONObject config,
                          Handler handler, float width, float height) {
        super(context, source, config, handler);
        this.width = width;
        this.height = height;
    }

    /**
     * Called from doLoad once the SDK is ready, and from VivoInitObserver after initialization
     * finishes.
     */
    public final void loadVivoAd(@NonNull final AdModel adModel, final VivoFeedAd ad, final boolean isBidding) {
        // The vivo ad needs an Activity; any other context fails with code 2011 and the localized
        // illegal-context message before any SDK call.
        if (!(context instanceof Activity)) {
            ad.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, ad));
            String error = Apps.getAppContext().getString(R.string.error_illegal_context);
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), 2011 + "|" + error, "");
            return;
        }
        VivoExpressListener vivoExpressListener = new VivoExpressListener(this, adModel, ad, isBidding);
        AdParams.Builder builder = new AdParams.Builder(adModel.getAdId());
        // Width is truncated to int, so 320.9 sends 320.
        builder.setNativeExpressWidth((int) width);
        // Height is only set when a positive value was given
        if (height > 0f) {
            builder.setNativeExpressHegiht((int) height);
        }
        UnifiedVivoNativeExpressAd unifiedVivoNativeExpressAd = new UnifiedVivoNativeExpressAd((Activity) context, builder.build(), vivoExpressListener);
        // The listener gets the ad object before loadAd runs, so onAdReady can read its price and
        // attach it.
        vivoExpressListener.expressAd = unifiedVivoNativeExpressAd;
        unifiedVivoNativeExpressAd.loadAd();
    }

    @Override
    public final void initSdkIfNeeded() {
        if (!AdManager.getInstance().getVivoInit()) {
            // The config entry is a Pair whose first element is the app id; a missing entry makes
            // requireNonNull throw NullPointerException.
            Pair pair = (Pair) ConfigManager.getInstance().getThirdSdk().get("vivo");
            Objects.requireNonNull(pair);
            String appId = (String) pair.first;
            AdManager.getInstance().initVivo(context.getApplicationContext(), appId);
        }
    }

    @Override
    public final String getSdkName() {
        return "vivo";
    }

    @Override
    public final void doLoad(@NonNull final AdModel adModel, final boolean prefetch, final boolean isBidding, final AdConfigModel adConfig) {
        VivoFeedAd ad = new VivoFeedAd(adModel, slotId, requestId, prefetch, extra, startTime, isBidding);
        ad.config = adConfig;
        if (adConfig.isCollectionEnable()) {
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // When the SDK is not initialized, the load is deferred rather than failed, and no result
        // is sent until the observer is notified.
        if(!AdManager.getInstance().getVivoInit()){
            AdManager.getInstance().addObserver(new VivoInitObserver(adConfig, adModel, this, ad, isBidding));
            return;
        }
        loadVivoAd(adModel, ad, isBidding);
    }
}
