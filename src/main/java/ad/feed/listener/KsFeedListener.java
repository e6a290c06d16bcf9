/*
 * Bridges Kuaishou feed-ad interaction callbacks to a FeedExposureListener for the KuaishouFeedAd
 * taken from the wrapper. Click, show and dislike call the listener directly on the callback's
 * thread. Clicks and shows are also funnel-tracked, and shows are reported to CombineAdSdk.
 * Download-tip dialog events are only logged.
 */
package ad.feed.listener;

import android.view.View;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.core.base.feed.wrapper.KsFeedAdWrapper;
import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.kwad.sdk.api.KsFeedAd;

import ad.feed2.KuaishouFeedAd;

public final class KsFeedListener implements KsFeedAd.AdInteractionListener {
    public final FeedExposureListener listener;
    public final KuaishouFeedAd ks;

    public KsFeedListener(KsFeedAdWrapper ks, FeedExposureListener track) {
        this.listener = track;
        // Only the combined ad is kept; the wrapper itself is not retained.
        this.ks = ks.getCombineAd();
    }

    @Override
    public void onAdClicked() {
        CombineLog.logTaggedInfoOrError("KsFeedAd", "onAdClicked");

        // The listener hears the click before it is tracked; listener must be non-null, as no
        // method here checks it.
        listener.onAdClick(ks);
        TrackFunnel.track(ks, Apps.getAppContext().getString(R.string.ad_stage_click),"","");
    }

    @Override
    public void onAdShow() {
        CombineLog.logTaggedInfoOrError("KsFeedAd", "onAdShow");

        TrackFunnel.track(ks, Apps.getAppContext().getString(R.string.ad_stage_exposure),"","");
        CombineAdSdk.getInstance().reportExposure(ks);

        View view = ks.view;

        listener.onAdExpose(ks);

    }

    @Override
    public void onDislikeClicked() {
        CombineLog.logTaggedInfoOrError("KsFeedAd", "onDislikeClicked");

        // Dislike is reported to the listener as a close of the ad.
        listener.onAdClose(ks);
    }

    @Override
    public void onDownloadTipsDialogShow() {

        CombineLog.logTaggedInfoOrError("KsFeedAd", "onDownloadTipsDialogShow");
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        CombineLog.logTaggedInfoOrError("KsFeedAd", "onDownloadTipsDialogDismiss");
    }

}
