/*
 * Relays interaction callbacks from NativeResponse for one BaiduFeedAd to a
 * MixFeedAdExposureListener. Exposure, failed exposure and click are recorded in the funnel, and
 * the listener call is posted to MainHandler as a BdExposeClickTask whose type selects the branch.
 * Status changes and union clicks are only logged.
 */
package ad.feed.exposure;

import android.view.ViewGroup;


import com.baidu.mobads.sdk.api.NativeResponse;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.MainHandler;
import com.albevo.player.services.base.Apps;

import ad.adapter.BaiduFeedAd;

public final class BdMixRdFeedExposureListener implements NativeResponse.AdInteractionListener {

    public final MixFeedAdExposureListener exposureListener;
    public final BaiduFeedAd holder;

    public BdMixRdFeedExposureListener(BaiduFeedAd pair, MixFeedAdExposureListener exposureListener) {
        this.exposureListener = exposureListener;
        this.holder = pair;
    }

    @Override
    public void onADExposed() {
        CombineLog.logTaggedInfo("BdMixRdFeedExposureListener", "onADExposed");
        ViewGroup container = holder.container;
        String stage = Apps.getAppContext().getString(R.string.ad_stage_exposure);
        TrackFunnel.track(holder, stage, "", "");
        // Exposure is reported to CombineAdSdk before the listener hears of it through the posted
        // type-0 task.
        CombineAdSdk.getInstance().reportExposure(holder);

        MainHandler.mainHandler.post(new BdExposeClickTask(this, 0));
    }

    @Override
    public void onADExposureFailed(int reason) {
        CombineLog.logTaggedInfo("BdMixRdFeedExposureListener", "onADExposureFailed");
        // The holder is marked failed before the type-5 task is posted. That task passes the
        // reason to onExposureFailed and, if it returns false, to onAdRenderError.
        holder.succeed = false;
        MainHandler.mainHandler.post(new BdExposeClickTask(reason, 5, this));
        String stage = Apps.getAppContext().getString(R.string.ad_stage_exposure);
        // The reason is tracked as the detail text, e.g. reason 3 gives "3".
        TrackFunnel.track(holder, stage, String.valueOf(reason), "");
    }

    @Override
    public void onAdClick() {
        CombineLog.logTaggedInfo("BdMixRdFeedExposureListener", "onAdClick");
        String stage = Apps.getAppContext().getString(R.string.ad_stage_click);
        TrackFunnel.track(holder, stage, "", "");

        MainHandler.mainHandler.post(new BdExposeClickTask(this, 1));
    }

    @Override
    public void onADStatusChanged() {
        CombineLog.logTaggedInfo("BdMixRdFeedExposureListener", "onADStatusChanged");
    }

    @Override
    public void onAdUnionClick() {
        CombineLog.logTaggedInfo("BdMixRdFeedExposureListener", "onAdUnionClick");
    }
}
