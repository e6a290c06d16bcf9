/*
 * Adapts an ExposureListener for one KyRdFeedAd to an RdFeedExposureListener and calls that
 * listener directly with no null check, so the listener must be non-null. An exposure is reported
 * to CombineAdSdk before it is tracked, the reverse of the other feed listeners. Clicks are only
 * tracked, and errors mark the ad as failed.
 */
package ads.gdtfeed;

import android.view.ViewGroup;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.kyad.listener.ExposureListener;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.xiaomi.push.AppHelpers;

import ad.adapter.KyRdFeedAd;

public final class KyAdFeedListener implements ExposureListener {

    public final RdFeedExposureListener exposureListener;
    public final KyRdFeedAd adData;

    public KyAdFeedListener(KyRdFeedAd adData, RdFeedExposureListener exposureListener) {
        this.exposureListener = exposureListener;
        this.adData = adData;
    }

    @Override
    public void onExposure() {
        ViewGroup container = adData.container;

        exposureListener.onAdExpose(adData);

        CombineAdSdk.getInstance().reportExposure(adData);

        String stageName = Apps.getAppContext().getString(R.string.ad_stage_exposure);
        TrackFunnel.track(adData, stageName, "", "");
    }

    @Override
    public void onClick() {
        exposureListener.onAdClick(adData);

        String stageName = Apps.getAppContext().getString(R.string.ad_stage_click);
        TrackFunnel.track(adData, stageName, "", "");
    }

    @Override
    public void onError(int code, String msg) {
        // succeed is cleared before the listener runs, so the listener already sees the ad as
        // failed.
        adData.succeed = false;
        // Code and message are joined with a bar, so code 5 with message "timeout" becomes
        // "5|timeout".
        exposureListener.onAdRenderError(adData, code + "|" + msg);

        String stageName = Apps.getAppContext().getString(R.string.ad_stage_exposure);
        TrackFunnel.track(adData, stageName, AppHelpers.errorDetail(code, msg), "");
    }
}
