/*
 * Builds a feed-ad model for the slot, optionally records the request stage, then asks the SDK's
 * TTAdNative for one feed ad. The result comes back through a TtFeedAdListener, which is given
 * this loader, the model, the cache flag and the config's filter type.
 */
package com.albevo.combine.core.base.rdfeed.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.startup.AdInitManagerFactory;
import com.albevo.combine.startup.IAdInitManager;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONObject;

import ad.adapter.TouTiaoFeedAd;
import ad.base.AdLoader;

/**
 * Loads a GroMore self-rendered feed ad. GroMore runs inside the CSJ (ocean engine) SDK, so the
 * load goes through CSJ's feed request and the CSJ SDK's start-up; only the source name differs.
 */
public final class GroMoreRdFeedLoader extends AdLoader {

    public GroMoreRdFeedLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public String getSdkName() {
        return "GroMore";
    }

    @Override
    public void initSdkIfNeeded() {
        // With no manager registered for that key, nothing is started here.
        IAdInitManager manager = AdInitManagerFactory.INSTANCE.getManager("ocean_engine");
        if (manager != null) {
            manager.initSdk();
        }
    }

    @Override
    public void doLoad(@NonNull AdModel adModel, boolean isBid, boolean isCache, AdConfigModel adConfigModel) {
        // The ad carries this loader's requestId and startTime, so later tracking ties it to this
        // request.
        TouTiaoFeedAd rdFeedAd = new TouTiaoFeedAd(adModel, slotId, requestId, isBid, extra, startTime, isCache);
        rdFeedAd.config = adConfigModel;
        // adConfigModel is dereferenced here, so it must not be null; the request stage is tracked
        // only when collection is enabled.
        if (adConfigModel.isCollectionEnable()) {
            TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        // Bids use PRELOAD and normal loads use LOAD; only one ad is asked for, with deep links
        // allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adModel.getAdId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(isBid ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .build();
        // The listener receives the config's filter type along with the model it should fill.
        adNative.loadFeedAd(adSlot, new TtFeedAdListener(this, adModel, rdFeedAd, isCache, adConfigModel.getFilterType()));
    }
}
