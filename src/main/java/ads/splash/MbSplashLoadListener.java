/*
 * Turns load callbacks into handler message 3 carrying the MintegralSplashAdapter. On success it
 * sets the configured price and applies the config filter. Both success and failure track the
 * request stage with an empty extra, and requestType is not read.
 */
package ads.splash;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.mbridge.msdk.out.MBSplashLoadListener;

import elralin.MintegralSplashAdapter;

/**
 * Load callback that MintegralSplashLoader registers before preLoad. Every load outcome goes back as
 * message 3 on the loader's handler, with succeed telling success from failure.
 */
public final class MbSplashLoadListener implements MBSplashLoadListener {
    public final MintegralSplashLoader loader;
    public final AdModel adModel;
    public final MintegralSplashAdapter adWrapper;
    public final AdConfigModel adConfig;

    public MbSplashLoadListener(MintegralSplashLoader loader, AdModel adModel, MintegralSplashAdapter adWrapper, AdConfigModel adConfig) {
        this.loader = loader;
        this.adModel = adModel;
        this.adWrapper = adWrapper;
        this.adConfig = adConfig;
    }

    @Override
    public void onLoadSuccessed(int requestType) {
        // Mintegral reports no price, so the configured price is used.
        adWrapper.price = adModel.getPrice();
        // A filtered ad is still reported, with succeed false and "filter drop", and the success
        // path is skipped by the return.
        if (loader.isChanged(0, adConfig.getFilterType())) {
            adWrapper.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adWrapper));
            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
            return;
        }
        adWrapper.succeed = true;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, adWrapper));
        TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
    }

    @Override
    public void onLoadFailed(String message, int requestType) {
        adWrapper.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, adWrapper));
        // The SDK message is tracked verbatim as the error detail.
        TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
    }
}
