package ads.splash;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;

import elralin.QmAdInfo;

/**
 * splash load listener: the load result goes back as message 3 on the loader's handler, with
 * succeed telling success from failure, tracked with the adapter's slotId2. QmSplashWrapper reports
 * the show itself.
 */
public final class QmAdLoadListener implements AdRequestParam.ADLoadListener {
    public final QmSplashLoader loader;
    public final AdModel model;
    public final QmAdInfo adapter;
    public final AdConfigModel adConfigModel;

    public QmAdLoadListener(QmSplashLoader loader, AdModel model, QmAdInfo adapter, AdConfigModel adConfigModel) {
        this.loader = loader;
        this.model = model;
        this.adapter = adapter;
        this.adConfigModel = adConfigModel;
    }

    @Override
    public void onADLoaded(IMultiAdObject multiAdObject) {
        // A null ad object is empty data and reported as a failure.
        if (multiAdObject == null) {
            String message = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
            adapter.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adapter));
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), message, adapter.slotId2);
            return;
        }
        adapter.ad = multiAdObject;
        // Bidding uses the ad's eCPM; otherwise the configured price is used.
        adapter.price = adapter.isBidding() ? multiAdObject.getECPM() : model.getPrice();
        if (loader.isChanged(0, adConfigModel.getFilterType())) {
            adapter.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adapter));
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", adapter.slotId2);
            return;
        }
        adapter.succeed = true;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, adapter));
        TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), "", adapter.slotId2);
    }

    @Override
    public void onAdFailed(String message) {
        adapter.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, adapter));
        TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), message, adapter.slotId2);
    }
}
