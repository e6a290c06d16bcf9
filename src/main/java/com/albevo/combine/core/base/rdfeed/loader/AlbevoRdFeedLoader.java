/*
 * Starts self-rendered feed ad requests through the in-house ad SDK. doLoad builds the combine ad
 * with this loader's request id, start time and extras. It records a call-request funnel stage
 * when collection is enabled. It then hands the request to the SDK's native ad creator with a
 * listener that receives the result, the filter type and the requested size. The size floats are
 * truncated to ints at that call.
 */
package com.albevo.combine.core.base.rdfeed.loader;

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

import ad.adapter.KyRdFeedAd;

import ad.base.AdLoader;

/**
 * 自渲染信息流加载器
 */
public final class AlbevoRdFeedLoader extends AdLoader {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Requested render size, truncated toward zero when passed to the SDK, so 320.7 becomes 320.
     */
    public final float expressWidth;
    public final float expressHeight;

    public AlbevoRdFeedLoader(Context context, String slotId, JSONObject extra, Handler handler, float expressWidth, float expressHeight) {
        super(context, slotId, extra, handler);
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
    }

    @Override
    public final String getSdkName() {
        return "albevo";
    }

    @Override
    public final void doLoad(@NonNull final AdModel adModel, final boolean preload, final boolean bidding, final AdConfigModel adConfig) {
        // The combine ad carries this loader's request id and start time, so later tracking and
        // timing tie back to this request.
        final KyRdFeedAd combineAd = new KyRdFeedAd(adModel, slotId, requestId, preload, extra, startTime, bidding);
        combineAd.config = adConfig;
        if (adConfig.isCollectionEnable()) {
            TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // Read once here and passed to the listener, which applies the filter when the result
        // arrives.
        int filterType = adConfig.getFilterType();
        KyAdSdk.getAdManager().createAdNative()
                .loadRdFeedAd(adModel.getAdId(), slotId, preload, new KyRdFeedLoadListener(this, adModel, combineAd, bidding, filterType), (int) expressWidth, (int) expressHeight);
    }
}
