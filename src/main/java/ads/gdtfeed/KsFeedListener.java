/*
 * Forwards one KsNativeAdapter's show and click callbacks straight to an RdFeedExposureListener on
 * the calling thread, then records the matching funnel stage. A show is also reported to
 * CombineAdSdk. The listener is called without a null check, so it must be non-null before any
 * callback fires. The download dialog callbacks do nothing.
 */
package ads.gdtfeed;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.kwad.sdk.api.KsNativeAd;

import ad.adapter.KsNativeAdapter;

public final class KsFeedListener implements
        KsNativeAd.AdInteractionListener {

    public final RdFeedExposureListener exposureListener;
    public final KsNativeAdapter adData;

    public KsFeedListener(KsNativeAdapter adData, RdFeedExposureListener exposureListener) {
        this.exposureListener = exposureListener;
        this.adData = adData;
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        ViewGroup container = adData.container;

        // The listener is notified before tracking and reporting, so an exception thrown by it
        // skips both.
        exposureListener.onAdExpose(adData);

        String stageName = Apps.getAppContext().getString(R.string.ad_stage_exposure);
        TrackFunnel.track(adData, stageName, "", "");
        CombineAdSdk.getInstance().reportExposure(adData);
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        exposureListener.onAdClick(adData);

        String stageName = Apps.getAppContext().getString(R.string.ad_stage_click);
        TrackFunnel.track(adData, stageName, "", "");
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Returns false without using the supplied click listener.
        return false;
    }
}
