package elralin;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.albevo.combine.view.IAdUiExist;
import com.kwad.sdk.api.KsSplashScreenAd;
import callback.FullScreenLoadCallback;

import org.json.JSONObject;

/**
 * Splash record of the "ks" source: the loaded KsSplashScreenAd and the load callback built for it.
 */
public final class KsAdWrapper extends AbstractCombineAd<KsSplashScreenAd> implements IAdUiExist {

    /** The config the loader was given; read back through getConfig. */
    public AdConfigModel adConfigModel;

    /** Receives exposure, click, skip, close and render results once the splash shows. */
    public SplashAdExposureListener exposureListener;

    /** The SDK splash as loaded; shown by the splash wrapper. */
    public KsSplashScreenAd splashAd;

    /** The callback the load listener built for this splash. */
    public FullScreenLoadCallback callback;

    public KsAdWrapper(long delayTime, AdConfigModel adConfigModel, AdModel adModel, String sceneId, String sdkSourceId, JSONObject request, boolean isBiddingType, boolean preloadMaterial) {
        super(adModel, sceneId, sdkSourceId, isBiddingType, request, delayTime, preloadMaterial);
        this.adConfigModel = adConfigModel;
    }

    @Override
    public int getDownloadStatus(KsSplashScreenAd materialAd) {
        // Interaction type 1 is a download ad.
        return materialAd != null && materialAd.getInteractionType() == 1 ? 1 : 0;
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
