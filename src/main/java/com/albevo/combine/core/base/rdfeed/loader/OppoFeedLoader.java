/*
 * Loads one oppo feed ad by posting the work to the main thread and creating a NativeAdvanceAd
 * whose results go to OppoFeedAdListener. The SDK object is kept in the public nativeAd field,
 * which the listener copies into the record on success. The listener, not this class, sends every
 * result message.
 */
package com.albevo.combine.core.base.rdfeed.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.MainHandler;
import com.albevo.player.services.base.Apps;

import ad.base.AdLoader;
import ad.adapter.OppoNativeAdapter;

import org.json.JSONObject;

/**
 * A loader used to load oppo feed ad.
 */
public final class OppoFeedLoader extends AdLoader {

    public static final int FEED_TYPE = 0;

    /**
     * Replaced on every load and read by OppoFeedAdListener when data arrives; it is assigned
     * before loadAd is called.
     */
    public NativeAdvanceAd nativeAd;

    public OppoFeedLoader(Context context, String sequenceNo, JSONObject jsonObject, Handler handler) {
        super(context, sequenceNo, jsonObject, handler);
    }

    @Override
    public final String getSdkName() {
        // Returns the SDK key "oppo" for this loader.
        return "oppo";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean preload, boolean isBidding, AdConfigModel adConfig) {
        // The request runs later on the main-thread handler, so doLoad returns before the adapter
        // record even exists.
        MainHandler.mainHandler.post(() -> loadOnMainThread(adModel, preload, isBidding, adConfig));
    }

    private void loadOnMainThread(AdModel adModel, boolean preload, boolean isBidding, AdConfigModel adConfig) {
        // The record is built inside the posted task and handed to the listener, which alone
        // reports the outcome.
        OppoNativeAdapter nativeAd = new OppoNativeAdapter(adModel, slotId, requestId, preload, extra, startTime, isBidding);
        nativeAd.config = adConfig;
        if (adConfig.isCollectionEnable()) {
            TrackFunnel.track(nativeAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // nativeAd is assigned before loadAd so the listener's success path reads this same
        // instance.
        this.nativeAd = new NativeAdvanceAd(context, adModel.getAdId(), new OppoFeedAdListener(this, nativeAd, isBidding, adModel, adConfig));
        this.nativeAd.loadAd();
    }
}
