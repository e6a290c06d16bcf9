/*
 * Bridges another ad SDK's native item callbacks to an RdFeedExposureListener for one
 * GaltedorFeedAd. Clicks and exposures are posted to the main handler as ExposeOrClickRunnable
 * with action 1 and 0. Funnel tracking runs immediately on the calling thread, as does the
 * CombineAdSdk report for exposures. Video start, completion and error go straight to the listener
 * on the calling thread after a null check. Close, download, install, progress, cancel and stop
 * callbacks are ignored.
 */
package ads.gdtfeed;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.MainHandler;
import com.albevo.player.services.base.Apps;
import com.galtedor.adsdk.nativ.NativeAdData;

import ad.adapter.GaltedorFeedAd;

public final class GalteDorFeedListener implements NativeAdData.NativeAdItemListener {

    public final RdFeedExposureListener exposureListener;
    public final GaltedorFeedAd adData;

    public GalteDorFeedListener(
            GaltedorFeedAd adData, RdFeedExposureListener exposureListener) {
        this.exposureListener = exposureListener;
        this.adData = adData;
    }

    @Override
    public void onADClicked() {
        CombineLog.logTaggedInfo("BdFeedExposureListener", "onAdClick");
        // Here action 1 means click, which is the opposite of ClickOrExposeRunnable, where 0 is
        // the click.
        MainHandler.mainHandler.post(new ExposeOrClickRunnable(this, 1));

        String stageName = Apps.getAppContext().getString(R.string.ad_stage_click);
        TrackFunnel.track(adData, stageName, "", "");
    }

    @Override
    public void onADExposed() {
        CombineLog.logTaggedInfo("BdFeedExposureListener", "onADExposed");
        MainHandler.mainHandler.post(new ExposeOrClickRunnable(this, 0));

        String stageName = Apps.getAppContext().getString(R.string.ad_stage_exposure);
        TrackFunnel.track(adData, stageName, "", "");
        // Only exposures are reported to CombineAdSdk; clicks are tracked in the funnel but not
        // reported there.
        CombineAdSdk.getInstance().reportExposure(adData);
    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onDownloadFinished() {

    }

    @Override
    public void onDownloadFailed() {

    }

    @Override
    public void onInstalled() {

    }

    @Override
    public void onProgressUpdate(int percent) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onVideoPlayStart() {
        if (exposureListener != null) {
            exposureListener.onVideoStart(adData);
        }
    }

    @Override
    public void onVideoPlayComplete() {
        if (exposureListener != null) {
            exposureListener.onVideoComplete(adData);
        }
    }

    @Override
    public void onVideoPlayError(int code) {
        if (exposureListener != null) {
            // The error code is passed as its decimal text, so code 100 arrives as "100".
            exposureListener.onVideoError(adData, "" + code);
        }
    }
}
