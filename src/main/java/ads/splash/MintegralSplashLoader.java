/*
 * Loads a splash ad through MBSplashHandler for the AdLoader base. doLoad moves the work to the
 * main thread, where loadSplashAd builds a MintegralSplashAdapter, checks that the ad id splits
 * into two parts, and preloads with a load listener and a show listener attached. Results reach
 * the loader's handler through MbSplashLoadListener. initSdkIfNeeded starts the SDK from the app
 * id and key stored under the Mintegral entry.
 */
package ads.splash;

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
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.MainHandler;
import com.albevo.player.services.base.Apps;
import com.mbridge.msdk.out.MBSplashHandler;

import java.util.Objects;

import ad.base.AdLoader;
import elralin.MintegralSplashAdapter;

public final class MintegralSplashLoader extends AdLoader {
    public MintegralSplashLoader(Context context, String scene, Handler handler) {
        super(context, scene, null, handler);
    }

    @Override
    public final String getSdkName() {
        return "Mintegral";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean returnOnLoaded, boolean biddingMode, AdConfigModel adConfig) {
        // Posted to the main handler, so doLoad returns before the adapter exists.
        MainHandler.mainHandler.post(() -> loadSplashAd(adModel, returnOnLoaded, biddingMode, adConfig));
    }

    public final void loadSplashAd(AdModel adModel, boolean returnOnLoaded, boolean biddingMode, AdConfigModel adConfig) {
        MintegralSplashAdapter adWrapper = new MintegralSplashAdapter(startTime, adConfig, adModel, slotId, requestId, extra, returnOnLoaded, biddingMode);
        adWrapper.config = adConfig;
        // Call-request tracking depends on the collection flag, but a malformed id below is
        // tracked regardless.
        if (adConfig.isCollectionEnable()) {
            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        String adUnitId = adModel.getAdId();
        // The id must have exactly two dash-separated parts, passed in order to MBSplashHandler.
        // 123-456 passes, and so does 123-456- because split drops trailing empty strings; 123 and
        // 1-2-3 fail.
        String[] split = adUnitId.split("-");
        if (split.length != 2) {
            // A malformed id answers the handler with a failed result and tracks it, and no
            // request is made.
            adWrapper.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, adWrapper));
            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_call_request), "ad id null", "");
        } else {
            MBSplashHandler spHandler = new MBSplashHandler(split[0], split[1]);
            spHandler.setLoadTimeOut(30L);
            adWrapper.ad = spHandler;
            // Both listeners are attached before preLoad starts the request.
            MbSplashLoadListener mbSplashLoadListener = new MbSplashLoadListener(this, adModel, adWrapper, adConfig);
            spHandler.setSplashLoadListener(mbSplashLoadListener);
            MintegralSplashShowListener mintegralSplashShowListener = new MintegralSplashShowListener(adWrapper);
            spHandler.setSplashShowListener(mintegralSplashShowListener);
            CombineLog.logTaggedError("b55", "start time:" + System.currentTimeMillis());
            spHandler.preLoad();
        }
    }

    @Override
    public final void initSdkIfNeeded() {
        Pair<String, String> pair = ConfigManager.getInstance().getThirdSdk().get("Mintegral");
        // Throws when the third-party SDK config has no Mintegral entry.
        Objects.requireNonNull(pair);
        String appId = pair.first;
        String key = pair.second;
        AdManager.getInstance().initMintegral(appId, key);
    }
}
