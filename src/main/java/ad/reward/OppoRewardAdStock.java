/*
 * Holds a loaded reward video ad with its config for the combine layer; destroy calls the ad's own
 * destroyAd when an ad is held.
 */
package ad.reward;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;

import org.json.JSONObject;

public final class OppoRewardAdStock extends AbstractCombineAd<RewardVideoAd> {

    /**
     * Not read or set within this class.
     */
    public MixRewardAdExposureListener exposureListener;

    public OppoRewardAdStock(long loadTime, AdConfigModel adConfigModel, AdModel adModel, String sourceType, String requestId, JSONObject extras, boolean isBidding, boolean isPreload) {
        super(adModel, sourceType, requestId, isBidding, extras, loadTime, isPreload);
        this.config = adConfigModel;
    }

    @Override
    public final int getDownloadStatus(RewardVideoAd ad) {
        // Returns 0 for every ad, unlike the adapters here that map interaction types.
        return 0;
    }

    @Override
    public final AdConfigModel getConfig() {
        return this.config;
    }

    @Override
    public final void onDestroy() {
        // Skipped when no ad is set, so destroy on an empty stock does nothing.
        if(this.ad != null) {
            this.ad.destroyAd();
        }
    }
}
