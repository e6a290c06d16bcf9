/*
 * Forwards GroMore express render, click and show callbacks for the wrapper's ToutiaoFeedAd to a
 * FeedExposureListener. It funnel-tracks each click, show and render failure and reports shows to
 * CombineAdSdk. All calls run on the callback's thread. After a render failure the ad is marked
 * failed and destroyed.
 */
package ad.feed.listener;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.core.base.feed.wrapper.TtGroMoreFeedAdWrapper;
import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.xiaomi.push.AppHelpers;

import ad.feed2.ToutiaoFeedAd;

/**
 * Bridges render, show and click callbacks of the wrapper's ad to the exposure listener and funnel
 * tracking.
 */
public final class TtRenderListener implements MediationExpressRenderListener {
    public final FeedExposureListener listener;
    public final ToutiaoFeedAd combineAd;

    public TtRenderListener(TtGroMoreFeedAdWrapper ad, FeedExposureListener listener) {
        this.listener = listener;
        this.combineAd = ad.combineAd;
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        // The rendered view and sizes are not stored on combineAd, unlike the express interaction
        // listener, which keeps the view.
        listener.onAdRenderSucceed(combineAd);
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // The listener is told first, then the ad is marked failed and destroyed before the
        // failure is tracked.
        listener.onAdRenderError(combineAd, code + "|" + message);
        combineAd.succeed = false;
        combineAd.onDestroy();
        // The tracked detail comes from AppHelpers.errorDetail, not from the pipe-joined string
        // given to the listener.
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), AppHelpers.errorDetail(code, message), "");
    }

    @Override
    public void onAdClick() {
        listener.onAdClick(combineAd);
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
    }

    @Override
    public void onAdShow() {
        // Tracking and the exposure report both happen before the listener is told.
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
        CombineAdSdk.getInstance().reportExposure(combineAd);
        listener.onAdExpose(combineAd);
    }
}
