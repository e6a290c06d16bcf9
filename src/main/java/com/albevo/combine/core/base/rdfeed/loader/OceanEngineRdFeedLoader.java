/*
 * Requests one feed ad from the ByteDance open ad SDK for the slot's ad id. The result is handled
 * by TtFeedAdListener, which receives this loader, the TouTiaoFeedAd holder, the cache flag and
 * the filter type.
 */
package com.albevo.combine.core.base.rdfeed.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import ad.adapter.TouTiaoFeedAd;
import ad.base.AdLoader;

import org.json.JSONObject;

public final class OceanEngineRdFeedLoader extends AdLoader {
    public static final int SOURCE_TYPE = 0;

    public OceanEngineRdFeedLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "ocean_engine";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean isBid, boolean isCache, AdConfigModel adConfigModel) {
        TouTiaoFeedAd rdFeedAd = new TouTiaoFeedAd(adModel, slotId, requestId, isBid, extra, startTime, isCache);
        rdFeedAd.config = adConfigModel;
        // The call-request stage is tracked only when the config enables collection.
        if (adConfigModel.isCollectionEnable()) {
            TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // The filter type is read now and handed to the listener, which applies it when the result
        // arrives.
        int filterType = adConfigModel.getFilterType();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // Requests a single ad with deep-link support. Bid requests use the PRELOAD load type, and
        // all others use LOAD.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adModel.getAdId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(isBid ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .build();
        TTAdNative.FeedAdListener feedAdListener = new TtFeedAdListener(this, adModel, rdFeedAd, isCache, filterType);
        mTTAdNative.loadFeedAd(adSlot, feedAdListener);
    }
}
