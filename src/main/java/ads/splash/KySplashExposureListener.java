/*
 * Forwards the show-time events of a loaded splash to the exposure listener of the adapter held by
 * the KySplashLoadListener that created it. Each event is also tracked with that loader's slotTag.
 * A transfer additionally tracks the close, and an exposure also reports to CombineAdSdk.
 */
package ads.splash;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.kyad.listener.SplashExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.xiaomi.push.AppHelpers;

public final class KySplashExposureListener implements SplashExposureListener {
    public final KySplashLoadListener outer;

    public KySplashExposureListener(KySplashLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick() {
        outer.info.exposureListener.onAdClick(outer.info);
        TrackFunnel.track(outer.info, Apps.getAppContext().getString(R.string.ad_stage_click), "", outer.loader.slotTag);
    }

    @Override
    public final void onExposure() {
        outer.info.exposureListener.onAdExpose(outer.info);
        CombineAdSdk.getInstance().reportExposure(outer.info);
        TrackFunnel.track(outer.info, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", outer.loader.slotTag);
    }

    @Override
    public final void onTransfer() {
        TrackFunnel.trackClose(outer.info);
        outer.info.exposureListener.onAdTransfer(outer.info);
    }

    @Override
    public final void onError(int code, String desc) {
        // The render error gets "code|desc", and the adapter is marked failed after it has been
        // shown; the exposure stage is tracked with AppHelpers.errorDetail.
        outer.info.exposureListener.onAdRenderError(outer.info, code + "|" + desc);
        outer.info.succeed = false;
        TrackFunnel.track(outer.info, Apps.getAppContext().getString(R.string.ad_stage_exposure), AppHelpers.errorDetail(code, desc), outer.loader.slotTag);
    }
}
