/*
 * Bridges callbacks from a Toutiao express ad to a FeedExposureListener for the wrapper's
 * ToutiaoExpressFeedAd. Clicks and shows are funnel-tracked and passed straight to the listener,
 * and shows are also reported to CombineAdSdk. Render success stores the rendered view before
 * notifying. Render failure notifies the listener, marks the ad failed, destroys it and tracks the
 * error.
 */
package ad.feed.listener;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.core.base.feed.wrapper.TtFeedAdWrapper;
import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.xiaomi.push.AppHelpers;

import ad.feed2.ToutiaoExpressFeedAd;

public final class TtExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final FeedExposureListener listener;
    public final ToutiaoExpressFeedAd combineAd;

    public TtExpressInteractionListener(TtFeedAdWrapper ad, FeedExposureListener track) {
        this.listener = track;
        this.combineAd = ad.combineAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        listener.onAdClick(combineAd);
        TrackFunnel.track(combineAd, Apps.getApplication().getString(R.string.ad_stage_click),"","");

    }

    @Override
    public void onAdShow(View view, int type) {

        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure),"","");
        CombineAdSdk.getInstance().reportExposure(combineAd);

        listener.onAdExpose(combineAd);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {

        // Joins code and message with a pipe, so code 3 with message "x" gives "3|x".
        String error = code + "|" + msg;
        listener.onAdRenderError(combineAd, error);

        // The listener is told first, then the ad is marked failed and destroyed before the
        // failure is tracked with AppHelpers.errorDetail(code, msg) as detail.
        combineAd.succeed = false;
        combineAd.onDestroy();
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure),AppHelpers.errorDetail(code, msg),"");

    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Stored even when null, replacing any earlier view, so the listener finds the view on
        // combineAd when it is notified.
        combineAd.view = view;

        listener.onAdRenderSucceed(combineAd);
    }
}
