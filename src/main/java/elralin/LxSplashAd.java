package elralin;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.albevo.combine.view.IAdUiExist;
import com.lx.sdk.ads.splash.LXSplash;

import org.json.JSONObject;

/**
 * Splash record of the "lx" source over an LXSplash.
 */
public final class LxSplashAd extends AbstractCombineAd<LXSplash> implements IAdUiExist {

    /** The config the loader was given; read back through getConfig. */
    public AdConfigModel adConfigModel;

    /** Receives exposure, click, skip, close and render results once the splash shows. */
    public SplashAdExposureListener exposureListener;

    public LxSplashAd(AdModel adModel, String requestHash, String singleHash, boolean preloadFlag, JSONObject extras, long timestamp, boolean bidding) {
        super(adModel, requestHash, singleHash, preloadFlag, extras, timestamp, bidding);
    }

    @Override
    public int getDownloadStatus(LXSplash materialAd) {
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
