/*
 * Adapts Baidu express-ad interaction callbacks to a FeedExposureListener for one
 * BaiduExpressFeedAd. Exposure and click are funnel-tracked and handed to the listener through an
 * ExposureRunnable posted on the main handler. Exposure is also reported to CombineAdSdk. Render
 * success reaches the listener directly on the calling thread. A render failure marks the ad
 * failed, posts a DeferredTask with the code and message, tracks the code and drops the ad object.
 */
package ad.feed.listener;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.MainHandler;
import com.albevo.player.services.base.Apps;

import ad.feed2.BaiduExpressFeedAd;

public final class BdFeedListener implements ExpressResponse.ExpressInteractionListener {

    public final FeedExposureListener listener;
    public final BaiduExpressFeedAd combineAd;

    public BdFeedListener(BaiduExpressFeedAd ad, FeedExposureListener track) {
        this.listener = track;
        this.combineAd = ad;
    }


    @Override
    public void onAdExposed() {
        CombineLog.logTaggedInfo("BdFeedExposureListener", "onADExposed");

        View view = combineAd.view;

        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure),"","");
        CombineAdSdk.getInstance().reportExposure(combineAd);
        // Posting defers the listener call to the main thread, after the tracking and report
        // above.
        MainHandler.mainHandler.post(new ExposureRunnable(this, 0));
    }

    @Override
    public void onAdRenderFail(View view, String msg, int code) {
        CombineLog.logTaggedInfo("BdFeedExposureListener", "onADExposureFailed");

        combineAd.succeed = false;
        MainHandler.mainHandler.post(new androidx.profileinstaller.DeferredTask(this, code, 5, msg));
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure),String.valueOf(code),"");
        combineAd.ad = null;
    }

    @Override
    public void onAdClick() {
        CombineLog.logTaggedInfo("BdFeedExposureListener", "onAdClick");
        MainHandler.mainHandler.post(new ExposureRunnable(this, 1));

        String stage = Apps.getAppContext().getString(R.string.ad_stage_click);
        TrackFunnel.track(combineAd, stage,"","");
    }

    @Override
    public void onAdRenderSuccess(View view, float height, float width) {
        // A null view leaves any previously stored view in place.
        if (view != null) {
            combineAd.view = view;
        }

        // Unlike exposure and click, this call is neither posted nor null-checked, so listener
        // must be set.
        listener.onAdRenderSucceed(combineAd);
    }

    @Override
    public void onAdUnionClick() {
        CombineLog.logTaggedInfo("BdFeedExposureListener", "onAdUnionClick");
    }

}
