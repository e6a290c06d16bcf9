/*
 * Turns TTNativeExpressAd interaction and render callbacks into FeedExposureListener calls and
 * funnel tracking for one combine ad. Click and show follow the same pattern as other feed
 * listeners: track, report and notify. A render failure is tracked under the exposure stage with
 * error detail. It then tells the listener, marks the ad as failed and destroys it. A render
 * success stores the rendered view on a TtFeedAd before the listener is told.
 */
package ad.feed.listener2;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.core.base.draw.wrapper.FeedDrawAdWrapper;
import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.xiaomi.push.AppHelpers;

import app.ad.feed.TtFeedAd;

public final class TtExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final AbstractCombineAd<?> combineAd;
    public final FeedExposureListener listener;

    public TtExpressAdListener(FeedDrawAdWrapper<?> wrapper, FeedExposureListener listener) {
        this.listener = listener;
        // The wrapper's ad must be an AbstractCombineAd; any other type makes the constructor
        // throw ClassCastException.
        this.combineAd = (AbstractCombineAd<?>) wrapper.combineAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        listener.onAdClick(combineAd);
        TrackFunnel.track(combineAd, Apps.getApplication().getString(R.string.ad_stage_click), "", "");
    }

    @Override
    public void onAdShow(View view, int type) {
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
        CombineAdSdk.getInstance().reportExposure(combineAd);
        listener.onAdExpose(combineAd);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Render failures are recorded under the exposure stage label, with detail built from the
        // code and the message.
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure),
                AppHelpers.errorDetail(code, msg), "");
        // Joins code and message with a pipe; code 5 with message "x" gives "5|x".
        listener.onAdRenderError(combineAd, code + "|" + msg);
        // The ad is marked as not succeeded before it is destroyed.
        combineAd.succeed = false;
        combineAd.onDestroy();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Only a TtFeedAd receives the view; other ad types just reach the listener.
        if (combineAd instanceof TtFeedAd) {
            ((TtFeedAd) combineAd).view = view;
        }
        listener.onAdRenderSucceed(combineAd);
    }
}
