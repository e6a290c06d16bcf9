/*
 * Starts a Kuaishou full-screen video load. doLoad builds a KuaishouRewardVideoAd for the request
 * and turns the slot's ad id into a KsScene. It then leaves result handling to
 * KsFullScreenListener, which posts each outcome to the handler.
 */
package app.ad.oceanengine;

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
import app.reward2.KuaishouRewardVideoAd;
import text.TextBuilder;

public final class KsFullScreenLoader extends AdLoader {

    public KsFullScreenLoader(Context context, String scene, JSONObject requestInfoObject, Handler handler) {
        super(context, scene, requestInfoObject, handler);
    }

    @Override
    public final String getSdkName() {
        return "ks";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean enableS2s, boolean isBidding, AdConfigModel adConfigModel) {

        final KuaishouRewardVideoAd rewardVideoAd = new KuaishouRewardVideoAd(startTime, adConfigModel, adModel, slotId, requestId, extra, enableS2s, isBidding);
        // Only this call-request tracking depends on collection being enabled.
        if (adConfigModel.isCollectionEnable()) {
            TrackFunnel.track(rewardVideoAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }

        KsScene scene;
        // The ad id must parse as a long. A non-numeric or null id such as "abc" throws, and the
        // load ends as a failure: it is posted to the handler and tracked with the 2007 prefix and
        // the exception message.
        try {
            scene = new KsScene.Builder(Long.parseLong(adModel.getAdId())).build();
        } catch (Exception e) {
            rewardVideoAd.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, rewardVideoAd));
            CombineLog.logTaggedError("KsFullScreenLoader", "error message -->" + e.getMessage());
            TrackFunnel.track(rewardVideoAd, Apps.getAppContext().getString(R.string.ad_stage_request), TextBuilder.create("2007|").append(e.getMessage()).toString(), "");
            return;
        }

        // Success, empty results, filtering and SDK errors are all reported from the listener, not
        // from here.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsFullScreenListener(this, adModel, rewardVideoAd, adConfigModel));
    }
}
