/*
 * Starts a Sigmob interstitial load for one ad model and keeps the SDK ad object where its
 * listener can reach it. doLoad builds the SigmobInterstitial holder and tracks the call-request
 * stage when collection is on. It then creates the request and ad, attaches a
 * SigmobInterstitialListener and calls loadAd; results come back through that listener.
 */
package com.albevo.combine.core.base.interstitial.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.interstitial.SigmobInterstitial;

/**
 * @Description: sigmob插屏广告
 */
public final class SigmobInterstitialLoader extends AdLoader {
    // 请求广告实例
    public WindNewInterstitialAd interstitialAd;
    // 是否关闭
    public boolean closed = false;

    public SigmobInterstitialLoader(Context context, String scene, JSONObject extra, Handler handler) {
        super(context, scene, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "sigmob";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean preload, boolean bidding, AdConfigModel config) {

        // 新建一个Holder
        SigmobInterstitial adHolder = new SigmobInterstitial(
                startTime, config, adModel, slotId, requestId, extra, preload, bidding
        );
        adHolder.config = config;

        // req_s
        if (config.isCollectionEnable()) {
            TrackFunnel.track(adHolder,
                    Apps.getAppContext().getString(R.string.ad_stage_call_request),
                    "", "");
        }

        // The request carries only the ad id; its other two arguments are null.
        WindNewInterstitialAdRequest request = new WindNewInterstitialAdRequest(adModel.getAdId(), null, null);
        // The field must hold the new ad before loading, because the listener reads
        // loader.interstitialAd when the load succeeds.
        interstitialAd = new WindNewInterstitialAd(request);
        interstitialAd.setWindNewInterstitialAdListener(new SigmobInterstitialListener(this, adHolder, config, bidding, adModel));
        if (null != interstitialAd) {
            interstitialAd.loadAd();
        }
    }
}
