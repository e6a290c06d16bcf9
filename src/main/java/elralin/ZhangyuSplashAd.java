package elralin;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.albevo.combine.view.IAdUiExist;
import android.view.ViewGroup;
import com.octopus.ad.SplashAd;

import org.json.JSONObject;

/**
 * Splash record of the "zhangyu" source: the Octopus SplashAd and the container it draws into.
 */
public final class ZhangyuSplashAd extends AbstractCombineAd<SplashAd> implements IAdUiExist {

    /** The config the loader was given; read back through getConfig. */
    public AdConfigModel adConfigModel;

    /** Receives exposure, click, skip, close and render results once the splash shows. */
    public SplashAdExposureListener exposureListener;

    /** The container handed to the SplashAd; the splash wrapper shows it. */
    public ViewGroup layout;

    public boolean isCallExposed() {
        return callExposed;
    }

    public ZhangyuSplashAd(AdModel adModel, String requestHash, String singleHash, boolean preloadFlag, JSONObject extras, long timestamp, boolean bidding) {
        super(adModel, requestHash, singleHash, preloadFlag, extras, timestamp, bidding);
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
            ad = null;
            layout = null;
        }
    }
}
