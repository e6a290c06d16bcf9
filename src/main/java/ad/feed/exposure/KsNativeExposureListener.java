/*
 * Relays ad interaction callbacks for one KsNativeAdapter to a MixFeedAdExposureListener,
 * recording click and exposure in the funnel first. Unlike the posted-task listeners, it calls the
 * listener directly on the thread that delivers the callback.
 */
package ad.feed.exposure;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.kwad.sdk.api.KsNativeAd;

import ad.adapter.KsNativeAdapter;

public final class KsNativeExposureListener implements KsNativeAd.AdInteractionListener {

    public final MixFeedAdExposureListener exposureListener;
    public final KsNativeAdapter holder;

    public KsNativeExposureListener(KsNativeAdapter ad, MixFeedAdExposureListener listener) {
        this.exposureListener = listener;
        this.holder = ad;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        String stage = Apps.getAppContext().getString(R.string.ad_stage_click);
        TrackFunnel.track(holder, stage, "", "");
        // The click is tracked before onAdClick runs.
        exposureListener.onAdClick(holder);
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        String stage = Apps.getAppContext().getString(R.string.ad_stage_exposure);
        TrackFunnel.track(holder, stage, "", "");
        // Exposure is tracked and reported to CombineAdSdk before onAdExpose runs.
        CombineAdSdk.getInstance().reportExposure(holder);
        ViewGroup container = holder.container;

        exposureListener.onAdExpose(holder);
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Returns false and never uses the given click listener. The download tips dialog events
        // below are ignored.
        return false;
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }
}
