package elralin;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.albevo.combine.view.IAdUiExist;
import com.heytap.msp.mobad.api.ad.HotSplashAd;

import org.json.JSONObject;

/**
 * Splash record of the "oppo" source over a HotSplashAd.
 */
public final class OppoAdInfo extends AbstractCombineAd<HotSplashAd> implements IAdUiExist {

    /** The config the loader was given; read back through getConfig. */
    public AdConfigModel adConfigModel;

    /** Receives exposure, click, skip, close and render results once the splash shows. */
    public SplashAdExposureListener exposureListener;

    public OppoAdInfo(long delayTime, AdConfigModel adConfigModel, AdModel adModel, String sceneId, String sdkSourceId, JSONObject request, boolean isBiddingType, boolean preloadMaterial) {
        super(adModel, sceneId, sdkSourceId, isBiddingType, request, delayTime, preloadMaterial);
        this.adConfigModel = adConfigModel;
    }

    @Override
    public int getDownloadStatus(HotSplashAd materialAd) {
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
