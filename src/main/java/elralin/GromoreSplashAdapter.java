/*
 * Adapts a GMSplashAd to the combine base. It keeps its config for getConfig and reports download
 * status 0 for every ad. Teardown calls the SDK's destroy and then drops the reference, with no
 * bidding loss report.
 */
package elralin;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;

import org.json.JSONObject;

public final class GromoreSplashAdapter extends AbstractCombineAd<GMSplashAd> {


    public final AdConfigModel config10;

    public GromoreSplashAdapter(long delayTime, AdConfigModel config10, AdModel adModel, String sceneId, String sdkSourceId, JSONObject request, boolean isBiddingType, boolean preloadMaterial) {
        super(adModel, sceneId, sdkSourceId, isBiddingType, request, delayTime, preloadMaterial);

        this.config10 = config10;
    }




    public SplashAdExposureListener exposureListener;

    @Override
    public int getDownloadStatus(GMSplashAd materialAd) {
        return 0;
    }


    @Override
    public AdConfigModel getConfig() {
        return config10;
    }

    @Override
    public void onDestroy() {
        if (ad != null) {
            // The SDK destroy runs before the reference is cleared, so once the field is null a
            // later onDestroy skips it.
            ad.destroy();
            ad = null;
        }
    }
}
