/*
 * Wraps a Beizi InterstitialAd for the combined ad layer, stores the config, and exposes a field
 * for an exposure listener. There is no force-close or UI check here; cleanup happens only in
 * onDestroy, which destroys the held SDK ad and then clears the reference. getDownloadStatus is
 * always 0.
 */
package ad.interstitial;

import com.beizi.fusion.InterstitialAd;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.utils.CombineLog;

import org.json.JSONObject;

/**
 * @description Beizi全屏
 */
public final class BeiziInterstitial extends AbstractCombineAd<InterstitialAd> {
    /**
     * 曝光监听
     */
    public InterstitialAdExposureListener exposureListener;
    public BeiziInterstitial(long price,
                               AdConfigModel config,
                               AdModel adModel,
                               String requestId,
                               String sceneId,
                               JSONObject requestExtra,
                               boolean present,
                               boolean bid
    ) {
        super(adModel, requestId, sceneId, present, requestExtra, price, bid);
        this.config = config;
    }

    @Override
    public int getDownloadStatus(InterstitialAd interstitialAd) {
        // Always 0, whatever the ad.
        return 0;
    }

    @Override
    public AdConfigModel getConfig() {
        return this.config;
    }

    @Override
    public void onDestroy() {
        // ad is nulled after destroy, so a second onDestroy skips the destroy call.
        if (ad != null) {
            ad.destroy();
            CombineLog.logDebug("beizi interstitial ad destroyed");
            ad = null;
        }
    }
}
