/*
 * Starts a native feed request on the KS SDK for one AdModel. doLoad wraps the request in a
 * KsNativeAdapter and tracks the call stage when collection is enabled. It then builds a scene
 * from the numeric ad id and hands the load to KsRdFeedListener, which later posts the result as
 * message 3 on handler. If the scene cannot be built, the failure is posted the same way at once,
 * without calling the SDK.
 */
package com.albevo.combine.core.base.rdfeed.loader;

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
import com.kwad.sdk.api.model.NativeAdExtraData;
import com.lanrenex.toolkits.java.Strings;

import ad.adapter.KsNativeAdapter;

import org.json.JSONObject;

import ad.base.AdLoader;

/**
 * 快手信息流广告加载类
 */
public final class KsRdFeedLoader extends AdLoader {


    public KsRdFeedLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "ks";
    }

    @Override
    public final void doLoad(
            @NonNull AdModel adModel,
            boolean preload,
            boolean ecpmLayer,
            AdConfigModel adConfigModel) {

        KsNativeAdapter adapter = new KsNativeAdapter(
                adModel,
                slotId,
                requestId,
                preload,
                extra,
                startTime,
                ecpmLayer);

        adapter.config = adConfigModel;

        // The call-stage track depends on the config, but the request-stage track is sent on every
        // outcome.
        if (adConfigModel.isCollectionEnable()) {
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }

        KsScene scene;
        NativeAdExtraData nativeAdExtraData = new NativeAdExtraData();
        // Shake is enabled only when the shake type equals "ui"; otherwise the extra data keeps
        // its defaults.
        if (Strings.equals("ui", adModel.getShakeType())) {
            nativeAdExtraData.setEnableShake(true);
        }
        try {
            // A non-numeric or null ad id makes parseLong throw. For example, "abc" ends in the
            // catch below as a failed request.
            scene = new KsScene.Builder(Long.parseLong(adModel.getAdId()))
                    .setNativeAdExtraData(nativeAdExtraData)
                    .build();
        } catch (Exception exception) {
            adapter.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, adapter));
            CombineLog.logTaggedInfoOrError("KsRdFeedLoader", "error message -->" + exception.getMessage());
            // The tracked reason is "2007|" followed by the exception message.
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), "2007|" + exception.getMessage(), "");
            return;
        }
        // ecpmLayer becomes the listener's useEcpm flag, which selects between the SDK eCPM and
        // the configured price.
        KsAdSDK.getLoadManager().loadNativeAd(scene,
                new KsRdFeedListener(this, adModel, adapter, ecpmLayer, adConfigModel));
    }
}
