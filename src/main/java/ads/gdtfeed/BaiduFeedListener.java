/*
 * Bridges the ad SDK's native interaction callbacks to an RdFeedExposureListener for one
 * BaiduFeedAd. Exposures and clicks reach the listener through a ClickOrExposeRunnable posted to
 * the main handler, with 1 for exposure and 0 for click. Funnel tracking runs at once on the
 * calling thread, as does the CombineAdSdk report for exposures, so the listener is only called
 * after those steps have started. An exposure failure clears adData.succeed and posts a render
 * error instead.
 */
package ads.gdtfeed;

import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.MainHandler;
import com.albevo.player.services.base.Apps;

import ad.adapter.BaiduFeedAd;

public final class BaiduFeedListener implements NativeResponse.AdInteractionListener {

    public final RdFeedExposureListener exposureListener;
    public final BaiduFeedAd adData;

    public BaiduFeedListener(BaiduFeedAd adData, RdFeedExposureListener exposureListener) {
        this.exposureListener = exposureListener;
        this.adData = adData;
    }

    @Override
    public void onADExposed() {
        CombineLog.logTaggedInfo("BdFeedExposureListener", "onADExposed");
        ViewGroup container = adData.container;

        MainHandler.mainHandler.post(new ClickOrExposeRunnable(this, 1));

        String stageName = Apps.getAppContext().getString(R.string.ad_stage_exposure);
        TrackFunnel.track(adData, stageName, "", "");
        CombineAdSdk.getInstance().reportExposure(adData);
    }

    @Override
    public void onADExposureFailed(int reason) {
        CombineLog.logTaggedInfo("BdFeedExposureListener", "onADExposureFailed");
        // Clearing succeed first records the failure on the ad even when no listener is attached.
        adData.succeed = false;
        MainHandler.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (exposureListener != null) {
                    // The int reason becomes its decimal text, so reason 3 reaches the listener as
                    // "3"; the posted runnable checks for a null listener itself.
                    exposureListener.onAdRenderError(adData, "" + reason);
                }
            }
        });

        String stageName = Apps.getAppContext().getString(R.string.ad_stage_exposure);
        // A failure is tracked under the exposure stage, with the reason text in place of the
        // empty string used on success.
        TrackFunnel.track(adData, stageName, String.valueOf(reason), "");
    }

    @Override
    public void onAdClick() {
        CombineLog.logTaggedInfo("BdFeedExposureListener", "onAdClick");
        MainHandler.mainHandler.post(new ClickOrExposeRunnable(this, 0));

        String stageName = Apps.getAppContext().getString(R.string.ad_stage_click);
        TrackFunnel.track(adData, stageName, "", "");
    }

    @Override
    public void onAdUnionClick() {
        CombineLog.logTaggedInfo("BdFeedExposureListener", "onAdUnionClick");
    }

    @Override
    public void onADStatusChanged() {
        CombineLog.logTaggedInfo("BdFeedExposureListener", "onADStatusChanged");
    }
}
