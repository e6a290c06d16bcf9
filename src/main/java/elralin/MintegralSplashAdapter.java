/*
 * Wraps an MBSplashHandler for the combine base with a fixed config and download status 0.
 * Teardown only drops the handler reference. No SDK call and no bidding loss report happen here.
 */
package elralin;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.mbridge.msdk.out.MBSplashHandler;

import org.json.JSONObject;

public final class MintegralSplashAdapter extends AbstractCombineAd<MBSplashHandler> {


    public final AdConfigModel config8;

    public MintegralSplashAdapter(long delayTime, AdConfigModel config8, AdModel adModel, String sceneId, String sdkSourceId, JSONObject request, boolean isBiddingType, boolean preloadMaterial) {
        super(adModel, sceneId, sdkSourceId, isBiddingType, request, delayTime, preloadMaterial);

        this.config8 = config8;
    }


    public SplashAdExposureListener exposureListener;

    @Override
    public int getDownloadStatus(MBSplashHandler materialAd) {
        return 0;
    }


    @Override
    public AdConfigModel getConfig() {
        return config8;
    }

    @Override
    public void onDestroy() {
        if (ad != null) {
            // Clearing the reference is the whole teardown, so a repeated onDestroy finds null and
            // does nothing.
            ad = null;
        }
    }
}
