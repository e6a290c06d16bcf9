/*
 * Bridges item callbacks from NativeAdData to a MixFeedAdExposureListener for one GaltedorFeedAd.
 * Exposure and click are tracked in the funnel on the calling thread, and exposure is also
 * reported to CombineAdSdk. The listener callback is then posted to MainHandler as an
 * ExposeClickTask. Video events go straight to the listener without posting, and close, install
 * and download events are ignored.
 */
package ad.feed.exposure;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.MainHandler;
import com.albevo.player.services.base.Apps;
import com.galtedor.adsdk.nativ.NativeAdData;

import ad.adapter.GaltedorFeedAd;

public final class BdFeedItemListener implements NativeAdData.NativeAdItemListener {

    public final MixFeedAdExposureListener exposureListener;
    public final GaltedorFeedAd adHolder;

    public BdFeedItemListener(GaltedorFeedAd galtedorFeedAd, MixFeedAdExposureListener exposureListener) {
        this.exposureListener = exposureListener;
        this.adHolder = galtedorFeedAd;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onVideoPlayStart() {
        exposureListener.onVideoStart(adHolder);
    }

    @Override
    public void onVideoPlayComplete() {
        exposureListener.onVideoComplete(adHolder);
    }

    @Override
    public void onVideoPlayError(int code) {
        // The error text carries only the code, e.g. code 102 gives "code:102".
        String errorMsg = "code:" + code;
        exposureListener.onVideoError(adHolder, errorMsg);
    }

    @Override
    public void onADExposed() {
        CombineLog.logTaggedInfo("BdFeedExposureListener", "onADExposed");
        String stage = Apps.getAppContext().getString(R.string.ad_stage_exposure);
        TrackFunnel.track(adHolder, stage, "", "");
        CombineAdSdk.getInstance().reportExposure(adHolder);

        // Type 0 makes ExposeClickTask call onAdExpose. The tracking and reporting above finish
        // before the task is posted.
        MainHandler.mainHandler.post(new ExposeClickTask(this, 0));
    }


    @Override
    public void onADClicked() {
        CombineLog.logTaggedInfo("BdFeedExposureListener", "onAdClick");
        String stage = Apps.getAppContext().getString(R.string.ad_stage_click);
        TrackFunnel.track(adHolder, stage, "", "");

        // Any non-zero type takes the click branch of ExposeClickTask, so 1 calls onAdClick.
        MainHandler.mainHandler.post(new ExposeClickTask(this, 1));
    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onInstalled() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDownloadFailed() {

    }

    @Override
    public void onDownloadFinished() {

    }

    @Override
    public void onProgressUpdate(int percent) {

    }
}
