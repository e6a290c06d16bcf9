package elralin;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.albevo.combine.view.IAdUiExist;
import android.content.Context;
import com.beizi.fusion.SplashAd;

import org.json.JSONObject;

/**
 * Splash record of the "Beizi" source over a BeiZi SplashAd.
 */
public final class BeiziAd extends AbstractCombineAd<SplashAd> implements IAdUiExist {

    /** The config the loader was given; read back through getConfig. */
    public AdConfigModel adConfigModel;

    /** Receives exposure, click, skip, close and render results once the splash shows. */
    public SplashAdExposureListener exposureListener;

    public final Context context;

    public BeiziAd(Context context, AdModel adModel, String sceneId, String sdkSourceId, boolean isBiddingType, JSONObject request, long delayTime, boolean preloadMaterial) {
        super(adModel, sceneId, sdkSourceId, isBiddingType, request, delayTime, preloadMaterial);
        this.context = context;
    }

    @Override
    public int getDownloadStatus(SplashAd materialAd) {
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
            ad.cancel(context);
            ad = null;
        }
    }
}
