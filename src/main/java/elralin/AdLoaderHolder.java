package elralin;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.albevo.combine.view.IAdUiExist;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;

import org.json.JSONObject;

/**
 * Splash record of the "tanx" source: the express splash and the loader that fetched it (destroyed when the load ends).
 */
public final class AdLoaderHolder extends AbstractCombineAd<ITanxSplashExpressAd> implements IAdUiExist {

    /** The config the loader was given; read back through getConfig. */
    public AdConfigModel adConfigModel;

    /** Receives exposure, click, skip, close and render results once the splash shows. */
    public SplashAdExposureListener exposureListener;

    /** The Tanx loader that fetches this splash; destroyed and cleared once the result is in. */
    public ITanxAdLoader adLoader;

    public AdLoaderHolder(long delayTime, AdConfigModel adConfigModel, AdModel adModel, String sceneId, String sdkSourceId, JSONObject request, boolean isBiddingType, boolean preloadMaterial) {
        super(adModel, sceneId, sdkSourceId, isBiddingType, request, delayTime, preloadMaterial);
        this.adConfigModel = adConfigModel;
    }

    @Override
    public int getDownloadStatus(ITanxSplashExpressAd materialAd) {
        return 0;
    }

    @Override
    public AdConfigModel getConfig() {
        return adConfigModel != null ? adConfigModel : config;
    }

    @Override
    public boolean isAdUiExist() {
        return false;
    }

    @Override
    public void onDestroy() {
        if (ad != null) {
            ad = null;
        }
    }
}
