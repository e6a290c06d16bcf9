package ad.feed.loader;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;

import ad.feed2.QumengFeedAd;

/**
 * Load listener set on the AdRequestParam built in QmFeedLoader.doLoad. The load result goes back
 * as message 3 on the loader's handler, with succeed telling success from failure.
 */
public final class QmLoadListener implements AdRequestParam.ADLoadListener {

    public final QmFeedLoader loader;
    public final AdModel adModel;
    public final QumengFeedAd ad;
    public final boolean isBidding;
    public final AdConfigModel adConfig;

    public QmLoadListener(QmFeedLoader loader, AdModel adModel, QumengFeedAd ad, boolean isBidding, AdConfigModel adConfig) {
        this.loader = loader;
        this.adModel = adModel;
        this.ad = ad;
        this.isBidding = isBidding;
        this.adConfig = adConfig;
    }

    @Override
    public void onADLoaded(IMultiAdObject multiAdObject) {
        // A null ad object is empty data and reported as a failure.
        if (multiAdObject == null) {
            String message = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
            ad.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
            return;
        }
        ad.ad = multiAdObject;
        // Bidding uses the ad's eCPM; otherwise the configured price is used.
        ad.price = isBidding ? multiAdObject.getECPM() : adModel.getPrice();
        if (loader.isChanged(ad.getDownloadStatus(multiAdObject), adConfig.getFilterType())) {
            ad.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
            return;
        }
        ad.succeed = true;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
        TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
    }

    @Override
    public void onAdFailed(String message) {
        ad.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
        TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
    }
}
