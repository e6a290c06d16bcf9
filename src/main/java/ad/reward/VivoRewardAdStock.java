/*
 * Holds a loaded reward video ad with its config for the combine layer; destroy logs the stock and
 * drops the ad reference, with no SDK-side cleanup.
 */
package ad.reward;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.albevo.combine.utils.CombineLog;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import org.json.JSONObject;

public final class VivoRewardAdStock extends AbstractCombineAd<UnifiedVivoRewardVideoAd> {
    /**
     * Not read or set anywhere in this class.
     */
    public MixRewardAdExposureListener exposureListener;


    public VivoRewardAdStock(long loadTime, AdConfigModel adConfigModel, AdModel adModel, String sourceType, String requestId, JSONObject extras, boolean isBidding, boolean isPreload) {
        super(adModel, sourceType, requestId, isBidding, extras, loadTime, isPreload);
        // Stored in the inherited field that getConfig hands back.
        this.config = adConfigModel;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final int getDownloadStatus(UnifiedVivoRewardVideoAd ad) {
        // Returns 0 for any ad.
        return 0;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final AdConfigModel getConfig() {
        return this.config;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final void onDestroy() {
        // The log runs even when the ad is already null.
        CombineLog.logTaggedInfo("CombineAdStock", "destroy:" + this);
        this.ad = null;
    }
}
