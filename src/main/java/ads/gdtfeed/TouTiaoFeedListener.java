/*
 * Adapts TTNativeAd interaction callbacks for one TouTiaoFeedAd and calls an
 * RdFeedExposureListener directly on the calling thread with no null check, so a listener must be
 * supplied. A show notifies the listener, tracks the exposure stage and reports to CombineAdSdk; a
 * click does only the first two.
 */
package ads.gdtfeed;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import ad.adapter.TouTiaoFeedAd;

public final class TouTiaoFeedListener implements TTNativeAd.AdInteractionListener {
    public final RdFeedExposureListener exposureListener;
    public final TouTiaoFeedAd adData;

    public TouTiaoFeedListener(TouTiaoFeedAd adData, RdFeedExposureListener exposureListener
    ) {
        this.exposureListener = exposureListener;
        this.adData = adData;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        exposureListener.onAdClick(adData);

        String stageName = Apps.getAppContext().getString(R.string.ad_stage_click);
        TrackFunnel.track(adData, stageName, "", "");
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        // A creative click is handled exactly like a plain ad click, so the listener and the
        // funnel cannot tell the two apart.
        exposureListener.onAdClick(adData);

        String stageName = Apps.getAppContext().getString(R.string.ad_stage_click);
        TrackFunnel.track(adData, stageName, "", "");
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        View view = ad.getAdView();
        exposureListener.onAdExpose(adData);

        String stageName = Apps.getAppContext().getString(R.string.ad_stage_exposure);
        TrackFunnel.track(adData, stageName, "", "");
        CombineAdSdk.getInstance().reportExposure(adData);
    }
}
