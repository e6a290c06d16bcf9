/*
 * Receives the load result of a splash request made by KsSplashLoader. It reports each outcome to
 * the loader's handler as message 3 carrying the KsAdWrapper, with succeed telling whether the ad
 * loaded. A loaded ad gets a FullScreenLoadCallback, a price and analysis info, and can still be
 * dropped when the loader's isChanged check rejects its interaction type against the config's
 * filter type. Error, empty result, filter drop and success are each also tracked in the request
 * stage of TrackFunnel.
 */
package ads.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.xiaomi.push.AppHelpers;

import elralin.KsAdWrapper;
import callback.FullScreenLoadCallback;

public final class KuaishouSplashListener implements KsLoadManager.SplashScreenAdListener {
    public final KsSplashLoader loader;
    public final AdModel adModel;
    public final KsAdWrapper adWrapper;
    public final Handler handler;
    public final boolean returnOnLoaded;
    public final AdConfigModel adConfig;

    public KuaishouSplashListener(KsSplashLoader loader, AdModel adModel, KsAdWrapper adWrapper, Handler handler, boolean returnOnLoaded, AdConfigModel adConfig) {
        this.loader = loader;
        this.adModel = adModel;
        this.adWrapper = adWrapper;
        this.handler = handler;
        this.returnOnLoaded = returnOnLoaded;
        this.adConfig = adConfig;
    }

    @Override
    public final void onError(int code, String msg) {
        CombineLog.logTaggedInfoOrError("dbfc", "onError : " + code + " " + msg + "\t adId:" + adModel.getAdId());
        // succeed is cleared before the message is sent, so the handler reads a failure.
        adWrapper.succeed = false;
        handler.sendMessage(handler.obtainMessage(3, adWrapper));
        Context context = loader.context;
        // The finishing state is computed only for an Activity context. The tracking extra then
        // becomes slotTag|true or slotTag|false; any other context gets just slotTag.
        boolean isFinishing = false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            isFinishing = activity.isFinishing() || activity.isDestroyed();
        }
        TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, msg), loader.context instanceof Activity ? loader.slotTag + "|" + isFinishing : loader.slotTag);
    }

    @Override
    public final void onRequestResult(int adNumber) {
    }

    @Override
    public final void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
        if (ad != null) {
            CombineLog.logTaggedInfoOrError("dbfc", "on ks splash loaded:" + (SystemClock.elapsedRealtime() - loader.startTime) +
                    "\t" +
                    "start:" + loader.startTime + "\t" +
                    "end:" + SystemClock.elapsedRealtime());
            adWrapper.callback = new FullScreenLoadCallback(KuaishouSplashListener.this, ad, adWrapper, adModel, 3);
            adWrapper.splashAd = ad;
            // With returnOnLoaded the price is the ad's own ECPM; otherwise the configured price
            // from adModel is used.
            if (returnOnLoaded) {
                adWrapper.price = ad.getECPM();
            } else {
                adWrapper.price = adModel.getPrice();
            }
            // analysis info
            adWrapper.analysisInfo = AnalysisFactory.create("ks").getSplashAnalysisModel(ad);
            adWrapper.adId = String.valueOf(ad.getInteractionType());
            int interactionType = ad.getInteractionType();
            int adType;
            // Interaction types 1 and 2 keep their value and every other type maps to 0, e.g. 5
            // gives adType 0, before the filter check.
            if (interactionType == 1) {
                adType = 1;
            } else if (interactionType == 2) {
                adType = 2;
            } else {
                adType = 0;
            }
            boolean isChanged;
            isChanged = loader.isChanged(adType, adConfig.getFilterType());
            // A filtered ad is reported as a failure with the reason filter drop. The return skips
            // the success report.
            if (isChanged) {
                adWrapper.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, adWrapper));
                TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", loader.slotTag);
                return;
            }
            adWrapper.succeed = true;
            handler.sendMessage(handler.obtainMessage(3, adWrapper));
            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_request), "", loader.slotTag);
        } else {
            // A null ad counts as a failure, and the empty-data string resource is used as its
            // message.
            String errorMsg = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
            CombineLog.logTaggedInfoOrError("dbfc", "load error-->" + "\tmessage:" + errorMsg + "\tadId:" + adModel.getAdId());
            adWrapper.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, adWrapper));
            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_request), errorMsg, loader.slotTag);
        }
    }
}
