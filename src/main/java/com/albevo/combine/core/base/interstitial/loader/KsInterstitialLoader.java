/*
 * Loads an interstitial through KsAdSDK. doLoad builds a KsInterstitial record, turns the ad id
 * into a numeric KsScene and hands the request to the SDK's load manager with a
 * KsInterstitialLoader2 listener. Only scene building can fail in this method; the load result
 * itself is handled by that listener.
 */
package com.albevo.combine.core.base.interstitial.loader;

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

import org.json.JSONObject;

import ad.interstitial.KsInterstitial;
import ad.base.AdLoader;
import text.TextBuilder;

public final class KsInterstitialLoader extends AdLoader {

    public KsInterstitialLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "ks";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel,
                             boolean needExposure,
                             boolean shouldRegisterS2sBidding,
                             AdConfigModel configModel) {
        KsInterstitial interstitial = new KsInterstitial(startTime, configModel, adModel, slotId, requestId, extra, needExposure, shouldRegisterS2sBidding);
        interstitial.config = configModel;
        if (configModel.isCollectionEnable()) {
            TrackFunnel.track(interstitial,
                    Apps.getAppContext().getString(R.string.ad_stage_call_request),
                    "",
                    "");
        }
        KsScene scene;
        // The ad id must parse as a long. A non-numeric or null id such as "abc" throws, and the
        // load ends with succeed false, message 3 and the tracked reason "2007|" followed by the
        // exception text.
        try {
            long adId = Long.parseLong(adModel.getAdId());
            scene = new KsScene.Builder(adId).build();
        } catch (Exception e) {
            interstitial.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, interstitial));
            CombineLog.logTaggedInfoOrError("KsInterstitialLoader", "error message -->" + e.getMessage());
            TrackFunnel.track(interstitial,
                    Apps.getAppContext().getString(R.string.ad_stage_request),
                    TextBuilder.create("2007|").append(e.getMessage()).toString(),
                    "");
            return;
        }
        // The listener gets the handler, configModel and bidding flag and reports the outcome, so
        // doLoad returns before any result.
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsInterstitialLoader2(this, adModel, interstitial, handler, configModel, shouldRegisterS2sBidding));
    }
}
