/*
 * Loads one umeng feed ad through UMUnionSdk and reports a UmengFeedAd record to the loader's
 * handler. initSdkIfNeeded initialises the SDK from the "um" entry of the third-party config when
 * AdManager reports it is not yet initialised. doLoad checks the same flag again and fails at once
 * if it is still unset. The success and failure callbacks each post the record as message 3 and
 * track the request stage.
 */
package com.albevo.combine.core.base.rdfeed.loader;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.albevo.combine.AdManager;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;

import ad.base.AdLoader;
import ad.adapter.UmengFeedAd;

import org.json.JSONObject;

/**
 * A loader used to load umeng feed ad.
 */
public final class UmFeedLoader extends AdLoader {

    public UmFeedLoader(Context context, String sequenceNo, JSONObject jsonObject, Handler handler) {
        super(context, sequenceNo, jsonObject, handler);
    }

    @Override
    public final void initSdkIfNeeded() {
        // The AdManager flag prevents a second initialisation; the pair's first and second strings
        // are passed to initUm in that order.
        if (!AdManager.getInstance().getUmInit()) {
            Pair<String, String> umIds = ConfigManager.getInstance().getThirdSdk().get("um");
            assert umIds != null;
            AdManager.getInstance().initUm(context, umIds.first, umIds.second);
        }
    }

    @Override
    public final String getSdkName() {
        // Returns the SDK key "um" for this loader.
        return "um";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean preload, boolean isBidding, AdConfigModel adConfig) {
        UmengFeedAd nativeAd = new UmengFeedAd(adModel, slotId, requestId, preload, extra, startTime, isBidding);
        nativeAd.config = adConfig;
        // The call-request stage is tracked only when collection is enabled.
        if (adConfig.isCollectionEnable()) {
            TrackFunnel.track(nativeAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // If initialisation has not taken effect, the load fails without any SDK request, tracked
        // with the init-exception message prefixed by "2007|".
        if (!AdManager.getInstance().getUmInit()) {
            nativeAd.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, nativeAd));
            String msg = Apps.getAppContext().getString(R.string.error_init_um_exception);
            TrackFunnel.track(nativeAd, Apps.getAppContext().getString(R.string.ad_stage_request), "2007|" + msg, "");
            return;
        }
        // The adModel's ID is not passed to this request; the model is used only for its price in
        // the callback.
        UMUnionSdk.loadFeedAd(new UPushAdApi.AdLoadListener<UMNativeAD>() {
            public void onSuccess(UPushAdApi.AdType adType, UMNativeAD umNativeAd) {
                // The price is always the configured one; no bidding price is read even when
                // isBidding is true.
                nativeAd.price = adModel.getPrice();
                nativeAd.ad = umNativeAd;
                // Filter value 0 checked against the config's filter type decides between success
                // and "filter drop".
                boolean changed = isChanged(0, adConfig.getFilterType());
                if (changed) {
                    nativeAd.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, nativeAd));
                    TrackFunnel.track(nativeAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                } else {
                    nativeAd.succeed = true;
                    handler.sendMessage(handler.obtainMessage(3, nativeAd));
                    TrackFunnel.track(nativeAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
                }
            }

            // Failure tracks the SDK message as given, without an error code.
            public void onFailure(UPushAdApi.AdType adType, String msg) {
                nativeAd.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, nativeAd));
                TrackFunnel.track(nativeAd, Apps.getAppContext().getString(R.string.ad_stage_request), msg, "");
            }
        });
    }
}
