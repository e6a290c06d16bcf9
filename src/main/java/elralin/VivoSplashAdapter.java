/*
 * Wraps a UnifiedVivoSplashAd for the combine base, keeping its config, the SDK-provided splash
 * view and an exposure listener. On destroy, a bidding ad that did not win reports a jittered loss
 * price before the reference is dropped. The view field is left untouched.
 */
package elralin;

import android.view.View;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.albevo.combine.utils.RandomJitter;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import org.json.JSONObject;

public final class VivoSplashAdapter extends AbstractCombineAd<UnifiedVivoSplashAd> {

    public final AdConfigModel config7;

    public VivoSplashAdapter(long delayTime, AdConfigModel config7, AdModel adModel, String sceneId, String sdkSourceId, JSONObject request, boolean isBiddingType, boolean preloadMaterial) {
        super(adModel, sceneId, sdkSourceId, isBiddingType, request, delayTime, preloadMaterial);

        this.config7 = config7;
    }

    public SplashAdExposureListener exposureListener;

    /** The splash view the SDK hands to VivoSplashListener when ready; VivoSplashWrapper shows it. */
    public View view;

    @Override
    public int getDownloadStatus(UnifiedVivoSplashAd materialAd) {
        return 0;
    }


    @Override
    public AdConfigModel getConfig() {
        return config7;
    }


    @Override
    public void onDestroy() {
        if (ad != null) {
            if (bidding && !winner) {
                // This local shadows the inherited price field. The cast below truncates it, so
                // for example 88.7 becomes 88.
                float price = RandomJitter.randomEnlarge(this.price);
                // The argument order differs from GdtSplashAdapter's loss call: the constant 1
                // comes first and the price second.
                ad.sendLossNotification(1, (int) price);
            }
            ad = null;
        }
    }
}
