/*
 * Requests one Ocean Engine full-screen video ad for the interstitial slot. doLoad creates the
 * TtFullScreenInterstitial holder and tracks the call-request stage when collection is on. It then
 * hands the load to the SDK together with a TtFullScreenLoadListener, which receives the loader,
 * model, holder, config, bidding flag and filter type.
 */
package com.albevo.combine.core.base.interstitial.loader;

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

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.interstitial.TtFullScreenInterstitial;

public final class OceanEngineInterstitialLoader extends AdLoader {

    public OceanEngineInterstitialLoader(Context context, String scene, JSONObject extra, Handler handler) {
        super(context, scene, extra, handler);
    }

    public boolean loadFinished = false;

    @Override
    public final String getSdkName() {
        return "ocean_engine";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean preload, boolean bidding, AdConfigModel config) {
        // new an ad holder
        TtFullScreenInterstitial adHolder = new TtFullScreenInterstitial(startTime, config, adModel, slotId, requestId, extra, preload, bidding);
        adHolder.config = config;
        // report
        if (config.isCollectionEnable()) {
            // req_s
            TrackFunnel.track(adHolder, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // The filter type is read from config before the load starts and passed to the listener.
        int filterType = config.getFilterType();

        // start load
        TTAdNative adManager = TTAdSdk.getAdManager().createAdNative(context);
        // The slot asks for a single ad with deep links allowed, a 1080 by 1920 image size and a
        // 500 by 500 express view size; the load type is PRELOAD when preload is set, otherwise
        // LOAD.
        adManager.loadFullScreenVideoAd(new AdSlot.Builder()
                        .setCodeId(adModel.getAdId())
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setImageAcceptedSize(1080, 1920)
                        .setOrientation(1)
                        .setExpressViewAcceptedSize(500, 500)
                        .setAdLoadType(preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                        .build(),
                new TtFullScreenLoadListener(this, adModel, adHolder, config, bidding, filterType)
        );
    }

}
