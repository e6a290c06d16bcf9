package ads.splash;

import android.view.View;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import elralin.VivoSplashAdapter;

/**
 * Listener passed to UnifiedVivoSplashAd in VivoSplashLoader.loadSplash. The load outcome goes back
 * as message 3 on the loader's handler, with succeed telling success from failure, and the ready
 * view is kept on the adapter for VivoSplashWrapper to show; show, click, skip and time-over go to
 * the adapter's exposure listener.
 */
public final class VivoSplashListener implements UnifiedVivoSplashAdListener {
    public final VivoSplashLoader loader;
    public final AdModel adModel;
    public final VivoSplashAdapter vivoAd;

    public VivoSplashListener(VivoSplashLoader loader, AdModel adModel, VivoSplashAdapter vivoAd) {
        this.loader = loader;
        this.adModel = adModel;
        this.vivoAd = vivoAd;
    }

    @Override
    public void onAdReady(View view) {
        vivoAd.view = view;
        // With bidding the price is the SDK's; otherwise it is the configured price.
        vivoAd.price = vivoAd.isBidding() ? vivoAd.ad.getPrice() : adModel.getPrice();
        if (loader.isChanged(0, vivoAd.config.getFilterType())) {
            vivoAd.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, vivoAd));
            TrackFunnel.track(vivoAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
            return;
        }
        vivoAd.succeed = true;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, vivoAd));
        TrackFunnel.track(vivoAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
    }

    @Override
    public void onAdFailed(VivoAdError error) {
        vivoAd.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, vivoAd));
        TrackFunnel.track(vivoAd, Apps.getAppContext().getString(R.string.ad_stage_request), error.getCode() + "|" + error.getMsg(), "");
    }

    @Override
    public void onAdShow() {
        vivoAd.exposureListener.onAdExpose(vivoAd);
        CombineAdSdk.getInstance().reportExposure(vivoAd);
        TrackFunnel.track(vivoAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
    }

    @Override
    public void onAdClick() {
        vivoAd.exposureListener.onAdClick(vivoAd);
        TrackFunnel.track(vivoAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
    }

    @Override
    public void onAdSkip() {
        TrackFunnel.trackClose(vivoAd);
        vivoAd.exposureListener.onAdSkip(vivoAd);
    }

    @Override
    public void onAdTimeOver() {
        TrackFunnel.trackClose(vivoAd);
        vivoAd.exposureListener.onAdTransfer(vivoAd);
    }
}
