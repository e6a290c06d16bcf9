/*
 * Receives display callbacks for a loaded Kuaishou splash ad and forwards them to the wrapper's
 * exposure listener, the funnel tracker and the owning KsSplashLoader. The loader acts as shared
 * state: onAdShowStart writes its exposeTime, and onAdShowEnd reads it to report how long the ad
 * was shown. The loader's slotTag and slotId label the events.
 */
package ads.splash;

import android.os.SystemClock;
import android.view.View;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.xiaomi.push.AppHelpers;

import elralin.KsAdWrapper;
import ad.exposure.CacheKey;

public final class KsSplashAdListener implements KsSplashScreenAd.SplashScreenAdInteractionListener{
    public final KsSplashLoader loader;
    public final KsAdWrapper adWrapper;
    public final AdModel adModel;

    public KsSplashAdListener(KsSplashLoader loader, KsAdWrapper wrapper, AdModel adModel) {
        this.loader = loader;
        this.adWrapper = wrapper;
        this.adModel = adModel;
    }

    @Override
    public void onAdShowStart() {
        CombineLog.logTaggedInfoOrError("dbfc", "onAdShowStart");
        View view = loader.view;
        // Stored on the loader rather than here; onAdShowEnd subtracts it from the end time, and 0
        // means no exposure happened.
        loader.exposeTime = SystemClock.elapsedRealtime();
        adWrapper.exposureListener.onAdExpose(adWrapper);

        CombineAdSdk.getInstance().reportExposure(adWrapper);

        TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", loader.slotTag);
    }

    @Override
    public void onAdShowError(int code, String message) {
        CombineLog.logTaggedInfoOrError("dbfc", "onAdShowError-->code:" + code + "\tmessage:" + message);
        adWrapper.succeed = false;

        TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_exposure),
                AppHelpers.errorDetail(code, message), loader.slotTag);
        // A null message becomes empty for the CacheKey, while the render-error text keeps the raw
        // value and can read "code|null".
        String errorMessage = message == null ? "" : message;
        // If the listener reports the failure as handled by returning true, no render error is
        // raised; only a false result falls through to onAdRenderError.
        boolean result = adWrapper.exposureListener.onExposureFailed(new CacheKey(code, errorMessage));
        if (!result) {
            adWrapper.exposureListener.onAdRenderError(adWrapper, code + "|" + message);
        }

    }

    @Override
    public void onAdClicked() {
        CombineLog.logTaggedInfoOrError("dbfc", "onAdClicked");
        adWrapper.exposureListener.onAdClick(adWrapper);

        TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_click), "", loader.slotTag);

    }

    @Override
    public void onSkippedAd() {
        CombineLog.logTaggedInfoOrError("dbfc", "onSkippedAd");
        // Skipping records a close and an onAdSkip, but unlike onAdShowEnd it sends no transfer
        // and no display duration.
        TrackFunnel.trackClose(adWrapper);
        adWrapper.exposureListener.onAdSkip(adWrapper);
    }

    @Override
    public void onAdShowEnd() {
        CombineLog.logTaggedInfoOrError("dbfc", "onAdShowEnd");
        TrackFunnel.trackClose(adWrapper);

        adWrapper.exposureListener.onAdTransfer(adWrapper);
        // A duration is reported only after an exposure. For example, shown at 2000 and ended at
        // 7000 gives 5000 under stage_p4.
        if (loader.exposeTime != 0) {
            TrackFunnel.trackTime("stage_p4", loader.slotId,adModel.getGroupHash(),
                    adModel.getGroupId(), SystemClock.elapsedRealtime() - loader.exposeTime);
        }
    }

    /**
     * The compliance download-tips dialog callbacks only write to the log.
     */
    @Override
    public void onDownloadTipsDialogShow() {
        CombineLog.logTaggedInfoOrError("dbfc", "ks show download dialog of compliance");
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        CombineLog.logTaggedInfoOrError("dbfc", "ks dismiss download dialog of compliance");
    }

    @Override
    public void onDownloadTipsDialogCancel() {
        CombineLog.logTaggedInfoOrError("dbfc", "ks canceled download dialog of compliance");
    }
}
