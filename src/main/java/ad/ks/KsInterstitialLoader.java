/*
 * Starts a native interstitial load through the KS SDK for one ad slot. It wraps the request in a
 * KsNativeInterstitialAd, optionally tracks the call, builds a KsScene from the ad id and hands a
 * KsLoadCallback to the SDK's load manager. Outcomes reach the loader's handler as message 3
 * carrying that wrapper.
 */
package ad.ks;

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

import ad.base.AdLoader;
import app.ad.nativeinterstitial.KsNativeInterstitialAd;
import text.TextBuilder;

public final class KsInterstitialLoader extends AdLoader {

    public KsInterstitialLoader(Context context, String slotId, JSONObject ext, Handler handler) {
        super(context, slotId, ext, handler);
    }

    @Override
    public final String getSdkName() {
        return "ks";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean recall, boolean isBid, AdConfigModel config) {
        KsNativeInterstitialAd adWrapper = new KsNativeInterstitialAd(adModel, slotId, requestId, recall, extra, startTime, isBid);

        adWrapper.config = config;

        if (config.isCollectionEnable()) {
            // The call-stage track entry is written only when collection is enabled for this
            // config.
            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }

        KsScene kSScene;
        try {
            // A non-numeric ad id makes parseLong throw. The catch then reports failure the same
            // way the callback does: succeed false, message 3 to the handler and a request-stage
            // track entry whose detail starts with the code 2007.
            kSScene = new KsScene.Builder(Long.parseLong(adModel.getAdId()))
                    .build();
        } catch (Exception e) {
            adWrapper.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, adWrapper));
            CombineLog.logTaggedInfoOrError("KsZalleRoLoader", "error message -->" + e.getMessage());
            // Request: The advertising source request failed
            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_request), TextBuilder.create("2007|").append(e.getMessage()).toString(), "");
            return;
        }
        KsAdSDK.getLoadManager().loadNativeAd(kSScene, new KsLoadCallback(this, adModel, adWrapper, isBid, config));
    }
}
