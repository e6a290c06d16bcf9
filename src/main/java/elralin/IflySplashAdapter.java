/*
 * Adapts an IFLYSplashAd to the combine base, passing the constructor arguments through in the
 * base's own order. It reports download status 0 for every ad, and onDestroy calls the SDK destroy
 * whenever an ad is held.
 */
package elralin;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.shu.priory.IFLYSplashAd;

import org.json.JSONObject;

public final class IflySplashAdapter extends AbstractCombineAd<IFLYSplashAd> {

    public IflySplashAdapter(AdModel adModel, String sceneId, String sdkSourceId, boolean isBiddingType, JSONObject request, long materialRequestTime, boolean preloadMaterial) {
        super(adModel, sceneId, sdkSourceId, isBiddingType, request, materialRequestTime, preloadMaterial);
    }


    public SplashAdExposureListener exposureListener;

    @Override
    public int getDownloadStatus(IFLYSplashAd materialAd) {
        return 0;
    }

    @Override
    public void onDestroy() {
        if (ad != null) {
            // The SDK ad is destroyed only when one is held, and the field keeps its value
            // afterward.
            ad.destroy();
        }
    }
}
