/*
 * Wraps a UnifiedInterstitialAD as a combine ad for mixed-reward placements. It keeps the
 * AdConfigModel it was built with and a public exposure listener that other code assigns, and it
 * releases the SDK ad on teardown.
 */
package app.reward2;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import org.json.JSONObject;

/**
 * @desc 广点通插屏包装
 */
public final class GdtInterstitialRewardAd extends AbstractCombineAd<UnifiedInterstitialAD> {

    public MixRewardAdExposureListener exposureListener;
    public final AdConfigModel adConfigModel;

    public GdtInterstitialRewardAd(long loadTimeout, AdConfigModel adConfigModel, AdModel adModel, String pid, String dpid, JSONObject transitAbInfo, boolean isServer, boolean noSpread) {
        // The superclass takes these arguments in a different order, with loadTimeout moved near
        // the end, so reorder with care.
        super(adModel, pid, dpid, isServer, transitAbInfo, loadTimeout, noSpread);
        this.adConfigModel = adConfigModel;
    }

    @Override
    public final AdConfigModel getConfig() {
        return adConfigModel;
    }

    /**
     * Always returns 0.
     */
    @Override
    public final int getDownloadStatus(UnifiedInterstitialAD o) {
        return 0;
    }

    @Override
    public final void onDestroy() {
        // The field is cleared after destroy, so a second onDestroy call does nothing.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
