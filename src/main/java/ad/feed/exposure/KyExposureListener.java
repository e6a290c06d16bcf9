/*
 * Adapts ExposureListener events for one KyRdFeedAd to a MixFeedAdExposureListener. It calls the
 * listener directly and records each event in the funnel.
 */
package ad.feed.exposure;

import android.view.ViewGroup;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.kyad.listener.ExposureListener;
import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.xiaomi.push.AppHelpers;

import ad.adapter.KyRdFeedAd;

public final class KyExposureListener implements ExposureListener {

    public final MixFeedAdExposureListener exposureListener;

    public final KyRdFeedAd holder;

    public KyExposureListener(KyRdFeedAd pair, MixFeedAdExposureListener exposureListener) {
        this.exposureListener = exposureListener;
        this.holder = pair;
    }

    @Override
    public void onExposure() {
        ViewGroup container = holder.container;
        // Here the listener is told first, then CombineAdSdk receives the exposure report, and the
        // funnel is tracked last.
        exposureListener.onAdExpose(holder);
        CombineAdSdk.getInstance().reportExposure(holder);
        String stage = Apps.getAppContext().getString(R.string.ad_stage_exposure);
        TrackFunnel.track(holder, stage, "", "");
    }

    @Override
    public void onClick() {
        String stage = Apps.getAppContext().getString(R.string.ad_stage_click);
        TrackFunnel.track(holder, stage, "", "");
        exposureListener.onAdClick(holder);
    }

    @Override
    public void onError(int code, String message) {
        String stage = Apps.getAppContext().getString(R.string.ad_stage_exposure);
        // AppHelpers.errorDetail builds the funnel detail for the exposure stage from the code and
        // message.
        String detail = AppHelpers.errorDetail(code, message);
        TrackFunnel.track(holder, stage, detail, "");
        // An error still calls onAdExpose, and only afterwards marks the holder as not succeeded.
        exposureListener.onAdExpose(holder);
        holder.succeed = false;
    }
}
