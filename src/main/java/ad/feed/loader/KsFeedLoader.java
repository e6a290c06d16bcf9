/*
 * Starts a Kuaishou configured feed ad load. doLoad makes the wrapper and optionally tracks the
 * call stage. It builds a KsScene from the numeric ad id and the width converted from dp to
 * pixels, then hands it to the SDK's load manager with a KsFeedLoadListener that reports the
 * result. If the scene cannot be built, the failure is reported here as message 3 instead.
 */
package ad.feed.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.lanrenex.toolkits.android.screen.Screens;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.feed2.KuaishouFeedAd;

public final class KsFeedLoader extends AdLoader {

    /**
     * Width in dp, converted with Screens.dip2px before it goes to the scene.
     */
    public final float width;

    public KsFeedLoader(Context context, String source, JSONObject config,
                        Handler handler, float width) {
        super(context, source, config, handler);
        this.width = width;
    }

    @Override
    public final String getSdkName() {
        return "ks";
    }

    @Override
    public final void doLoad(@NonNull final AdModel adModel, final boolean prefetch, final boolean isBidding, final AdConfigModel adConfig) {
        final KuaishouFeedAd ad = new KuaishouFeedAd(adModel, slotId, requestId, prefetch, extra, startTime, isBidding);
        ad.config = adConfig;
        if (adConfig.isCollectionEnable()) {
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // The ad id must be numeric; a parse failure is reported as a failed request
        KsScene scene;
        try {
            scene = new KsScene.Builder(Long.parseLong(adModel.getAdId())).width(Screens.dip2px(width)).build();
        } catch (Exception e) {
            ad.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, ad));
            CombineLog.logTaggedInfoOrError("KsFeedLoader", "error message -->" + e.getMessage());
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), "2007|" + e.getMessage(), "");
            return;
        }
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsFeedLoadListener(this, adModel, ad, isBidding, adConfig));
    }
}
