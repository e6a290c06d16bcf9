/*
 * Starts a Tanx feed ad load. doLoad makes the wrapper, optionally tracks the call stage, creates
 * an SDK ad loader for the context and stores it on the wrapper. It then builds a slot asking for
 * a single ad with the model's ad id and accepted express width. Finally it loads with a
 * TanxLoadListener, which reports the result on the handler.
 */
package ad.feed.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.ui.TanxSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.feed2.TanxFeedAd;

public final class TanxFeedLoader extends AdLoader {

    /**
     * Express view width; it is truncated to int when put on the slot, so 360.7 becomes 360.
     */
    public final float expressWidth;

    public TanxFeedLoader(Context context, String source, JSONObject config,
                          Handler handler, float expressWidth) {
        super(context, source, config, handler);
        this.expressWidth = expressWidth;
    }

    @Override
    public final String getSdkName() {
        return "tanx";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean prefetch, boolean isBidding, AdConfigModel adConfig) {
        TanxFeedAd ad = new TanxFeedAd(adModel, slotId, requestId, prefetch, extra, startTime, isBidding);
        ad.config = adConfig;
        if (adConfig.isCollectionEnable()) {
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        ITanxAdLoader adLoader = TanxSdk.getSDKManager().createAdLoader(context);
        // Stored on the wrapper so the ad keeps a reference to the SDK loader that produced it.
        ad.loader = adLoader;
        TanxAdSlot feedAdSlot = new TanxAdSlot.Builder()
                .adCount(1)
                .pid(adModel.getAdId())
                .setExpressViewAcceptedSize((int) expressWidth)
                .build();
        TanxLoadListener loadListener = new TanxLoadListener(this, ad, isBidding, adModel, adConfig);
        adLoader.loadFeedAd(feedAdSlot, loadListener);
    }
}
