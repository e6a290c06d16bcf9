/*
 * Starts a Kuaishou reward video load for one ad model. doLoad builds the record and tracks the
 * call stage when collection is on. It then checks two preconditions: a numeric position id and an
 * available load manager. If either fails, it posts message 3 with succeed false and code 2007 at
 * once. Otherwise the request goes to a KsRewardLoadListener holding the loader, record, bid flag
 * and config.
 */
package ad.reward.loader;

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
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import org.json.JSONObject;

import ad.base.AdLoader;
import text.TextBuilder;
import ad.reward.KsRewardAdStock;

public final class KsRewardLoader extends AdLoader {
    public KsRewardLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "ks";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean useEcpm, boolean bidEnable, AdConfigModel config) {
        KsRewardAdStock record = new KsRewardAdStock(startTime, config, adModel, slotId, requestId, extra, useEcpm, bidEnable);
        record.config = config;
        if (config.isCollectionEnable()) {
            TrackFunnel.track(record, Apps.getAppContext().getString(
                    R.string.ad_stage_call_request), "", "");
        }
        KsScene scene;
        try {
            // The Kuaishou position id must be numeric.
            long position = Long.parseLong(adModel.getAdId());
            scene = new KsScene.Builder(position).build();
        } catch (Exception e) {
            record.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, record));
            CombineLog.logTaggedInfoOrError("KsRewardLoader",
                    "error message -->" + e.getMessage());
            TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request),
                    TextBuilder.create("2007|").append(e.getMessage()).toString(), "");
            return;
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // A null load manager is reported like a bad id, with a fixed message instead of an
        // exception text.
        if (loadManager == null) {
            record.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, record));
            TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request),
                    "2007|load manager is null", "");
            return;
        }

        // Result handling is left to the listener, which is why it receives bidEnable and config
        // along with the record.
        loadManager.loadRewardVideoAd(scene, new KsRewardLoadListener(this,
                adModel, record, bidEnable, config));
    }
}
