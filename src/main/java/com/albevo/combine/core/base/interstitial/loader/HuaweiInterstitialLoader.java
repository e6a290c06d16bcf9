/*
 * Starts a Huawei interstitial request. doLoad builds the HuaweiInterstitialAd record, creates a
 * fresh InterstitialAd with the model's ad id, attaches a HuaweiAdListener bound to this loader
 * and the record, then calls loadAd. Results arrive only through that listener.
 */
package com.albevo.combine.core.base.interstitial.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.huawei.openalliance.ad.inter.InterstitialAd;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import org.json.JSONObject;

import ad.interstitial.HuaweiInterstitialAd;

import ad.base.AdLoader;

public final class HuaweiInterstitialLoader extends AdLoader {
    /**
     * Replaced on every doLoad; the listener copies whatever instance this field holds when
     * onAdLoaded fires.
     */
    public InterstitialAd adInstance;

    public HuaweiInterstitialLoader(Context context, String slotId, JSONObject jsonObject, Handler handler) {
        super(context, slotId, jsonObject, handler);
    }

    @Override
    public final String getSdkName() {
        return "huawei";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean adRenderAsync, boolean useEcpm, AdConfigModel adConfig) {

        HuaweiInterstitialAd ad = new HuaweiInterstitialAd(startTime, adConfig, adModel, slotId, requestId, extra, adRenderAsync, useEcpm);
        ad.config = adConfig;

        // The call-request stage is tracked only when collection is enabled in the config.
        if (adConfig.isCollectionEnable()) {
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        adInstance = new InterstitialAd(context);
        adInstance.setAdId(adModel.getAdId());
        adInstance.setAdListener(new HuaweiAdListener(this, ad, adConfig));
        adInstance.loadAd();

    }

    /**
     * Set by HuaweiAdListener on the first close, so later close callbacks for this loader are
     * ignored.
     */
    public boolean adClosed = false;

}
