/*
 * Turns KsDrawAd interaction and video callbacks into FeedExposureListener calls on one combine
 * ad, which is taken from the wrapper when the listener is built. Clicks are forwarded to the
 * listener and then recorded as a click stage in the tracking funnel. On show it records the
 * exposure stage, reports exposure to CombineAdSdk and only then notifies the listener. Each video
 * callback is forwarded without change.
 */
package ad.feed.listener2;

import android.view.View;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.core.base.draw.wrapper.KsFeedDrawWrapper;
import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.kwad.sdk.api.KsDrawAd;

import app.ad.feed.KsFeedAd2;

public final class KsDrawAdListener implements KsDrawAd.AdInteractionListener {

    public final KsFeedAd2 combineAd;
    public final FeedExposureListener listener;

    public KsDrawAdListener(KsFeedDrawWrapper wrapper, FeedExposureListener listener) {
        this.listener = listener;
        // Read once at construction; every later callback reports this same object even if the
        // wrapper changes.
        this.combineAd = wrapper.getCombineAd();
    }

    @Override
    public void onAdClicked() {
        CombineLog.logTaggedInfoOrError("KsFeedAd", "onAdClicked");
        listener.onAdClick(combineAd);
        // The stage label comes from string resources, and the two other detail fields are empty.
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
    }

    @Override
    public void onAdShow() {
        CombineLog.logTaggedInfoOrError("KsFeedAd", "onAdShow");
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
        // Exposure is tracked and reported to the SDK before the listener hears of it.
        CombineAdSdk.getInstance().reportExposure(combineAd);
        View view = combineAd.view;
        listener.onAdExpose(combineAd);
    }

    @Override
    public void onVideoPlayEnd() {
        listener.onVideoEnd(combineAd);
    }

    @Override
    public void onVideoPlayError() {
        // The SDK gives no error details here, so an empty message is passed on.
        listener.onVideoError(combineAd, "");
    }

    @Override
    public void onVideoPlayPause() {
        listener.onVideoPause(combineAd);
    }

    @Override
    public void onVideoPlayResume() {
        listener.onVideoResume(combineAd);
    }

    @Override
    public void onVideoPlayStart() {
        listener.onVideoStart(combineAd);
    }
}
