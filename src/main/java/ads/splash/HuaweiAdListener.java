package ads.splash;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

import elralin.HuaweiSplashAdapter;

/**
 * Load listener set on the splash view. The load result goes to the loader's handler as message 3
 * with the adapter; the dismiss goes to the adapter's exposure listener.
 */
public final class HuaweiAdListener implements AdListener {
    public final HuaweiSplashLoader loader;
    public final HuaweiSplashAdapter adapter;
    public final AdModel model;
    public final AdConfigModel config;

    public HuaweiAdListener(HuaweiSplashLoader loader, HuaweiSplashAdapter adapter, AdModel model, AdConfigModel config) {
        this.loader = loader;
        this.adapter = adapter;
        this.model = model;
        this.config = config;
    }

    @Override
    public void onAdLoaded() {
        // The loaded splash view is the ad; bidding requests never get here, so the model's price
        // is used.
        adapter.ad = adapter.splashView;
        adapter.price = model.getPrice();
        if (loader.isChanged(0, config.getFilterType())) {
            adapter.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adapter));
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", loader.slotTag);
        } else {
            adapter.succeed = true;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adapter));
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), "", loader.slotTag);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adapter.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, adapter));
        TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), String.valueOf(errorCode), loader.slotTag);
    }

    @Override
    public void onAdDismissed() {
        TrackFunnel.trackClose(adapter);
        adapter.exposureListener.onAdTransfer(adapter);
    }
}
