package ads.splash;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.heytap.msp.mobad.api.listener.IHotSplashListener;

import elralin.OppoAdInfo;

/**
 * Listener handed to HotSplashAd by this loader. A hot splash is on screen once it has loaded, so
 * onAdShow is both the load result, sent to the loader's handler as message 3 with the adapter,
 * and the exposure; the click and the dismiss go to the adapter's exposure listener once the
 * wrapper has handed it over at show (the splash is up before that).
 */
public final class OppoHotSplashListener implements IHotSplashListener {
    public final OppoSplashLoader loader;
    public final OppoAdInfo adapter;
    public final AdModel model;
    public final AdConfigModel config;

    public OppoHotSplashListener(OppoSplashLoader loader, OppoAdInfo adapter, AdModel model, AdConfigModel config) {
        this.loader = loader;
        this.adapter = adapter;
        this.model = model;
        this.config = config;
    }

    @Override
    public void onAdShow(String extra) {
        adapter.price = model.getPrice();
        if (loader.isChanged(0, config.getFilterType())) {
            adapter.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adapter));
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
        } else {
            adapter.succeed = true;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adapter));
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
        }
        CombineAdSdk.getInstance().reportExposure(adapter);
        TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
    }

    @Override
    public void onAdFailed(int code, String message) {
        adapter.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, adapter));
        TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), code + "|" + message, "");
    }

    @Override
    public void onAdClick() {
        if (adapter.exposureListener != null) {
            adapter.exposureListener.onAdClick(adapter);
        }
        TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
    }

    @Override
    public void onAdDismissed() {
        TrackFunnel.trackClose(adapter);
        if (adapter.exposureListener != null) {
            adapter.exposureListener.onAdTransfer(adapter);
        }
    }
}
