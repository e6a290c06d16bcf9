/*
 * Starts a Kuaishou splash request for one slot and hands the result handling to a
 * KuaishouSplashListener built from this loader, the model, the wrapper, the handler and the
 * pricing flags. Problems found before the request is sent are reported here instead. These are a
 * non-numeric ad id or a missing load manager, each posting message 3 with the wrapper and a
 * request-stage event whose reason starts with "2007|".
 */
package ads.splash;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import elralin.KsAdWrapper;
import ad.base.AdLoader;

public final class KsSplashLoader extends AdLoader {

    public KsSplashLoader(Context context, String code, Handler handler, String slotTag) {
        super(context, code, null, handler);
        this.slotTag = slotTag;
    }

    @Override
    public final String getSdkName() {
        return "ks";
    }

    public final String slotTag;
    /**
     * view and exposeTime are public so the ad listeners can read and write them; exposeTime stays
     * 0 until an exposure.
     */
    public View view;
    public long exposeTime;

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean preload, boolean useEcpm, AdConfigModel adConfigModel) {
        KsAdWrapper adWrapper = new KsAdWrapper(startTime, adConfigModel, adModel, slotId, requestId, extra, preload, useEcpm);
        adWrapper.config = adConfigModel;

        if (adConfigModel.isCollectionEnable()) {
            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        KsScene scene;
        try {
            // The SDK takes a numeric position id. For example, "12345" parses, while "abc" or
            // null throws, and the catch ends the load early.
            long posId = Long.parseLong(adModel.getAdId());
            scene = new KsScene.Builder(posId)
                    .build();
        } catch (Exception e) {
            adWrapper.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, adWrapper));

            CombineLog.logTaggedInfoOrError("dbfc", "error message -->" + e.getMessage());

            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_request),
                    "2007|" + e.getMessage(), "");
            return;
        }
        // When no load manager is available the request is never sent, and the funnel event
        // records that reason instead.
        if (KsAdSDK.getLoadManager() == null) {
            handler.sendMessage(handler.obtainMessage(3, adWrapper));

            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_request),
                    "2007|KsLoadManager is null", "");
        } else {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KuaishouSplashListener(this, adModel, adWrapper, handler, useEcpm, adConfigModel));
        }
    }
}
