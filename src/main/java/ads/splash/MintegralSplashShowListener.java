/*
 * Forwards the show, failure, click and dismiss events of one MintegralSplashAdapter to its
 * exposure listener and tracks each in TrackFunnel; a successful show is also reported to
 * CombineAdSdk.
 */
package ads.splash;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.mbridge.msdk.out.MBSplashShowListener;

import elralin.MintegralSplashAdapter;

/**
 * Show callback that MintegralSplashLoader registers before preLoad. Show, click and dismiss go to
 * the exposure listener MTGSplashWrapper sets before show, with funnel tracking.
 */
public final class MintegralSplashShowListener implements MBSplashShowListener{
    public final MintegralSplashAdapter adWrapper;

    public MintegralSplashShowListener(MintegralSplashAdapter adWrapper) {
        this.adWrapper = adWrapper;
    }

    @Override
    public void onShowSuccessed() {
        // A null exposureListener throws NullPointerException here and in every other callback.
        adWrapper.exposureListener.onAdExpose(adWrapper);
        CombineAdSdk.getInstance().reportExposure(adWrapper);
        TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
    }

    @Override
    public void onShowFailed(String message) {
        adWrapper.exposureListener.onAdRenderError(adWrapper, message);
        // The adapter is marked failed only after the listener has been told.
        adWrapper.succeed = false;
        TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_exposure), message, "");
    }

    @Override
    public void onAdClicked() {
        adWrapper.exposureListener.onAdClick(adWrapper);
        TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
    }

    @Override
    public void onDismiss(int type) {
        // Every dismiss type ends in onAdSkip, after close tracking.
        TrackFunnel.trackClose(adWrapper);
        adWrapper.exposureListener.onAdSkip(adWrapper);
    }
}
