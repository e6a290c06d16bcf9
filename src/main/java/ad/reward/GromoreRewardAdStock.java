/*
 * Holds a loaded reward ad with its config for the combine layer. It reports no download status,
 * and on destroy it only drops its reference, with no SDK-side cleanup or logging.
 */
package ad.reward;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;

import org.json.JSONObject;

public final class GromoreRewardAdStock extends AbstractCombineAd<GMRewardAd> {

    /**
     * Not read or written anywhere in this class.
     */
    public MixRewardAdExposureListener exposureListener;

    public GromoreRewardAdStock(long loadTime, AdConfigModel adConfigModel, AdModel adModel, String sourceType, String requestId, JSONObject extras, boolean isBidding, boolean isPreload) {
        super(adModel, sourceType, requestId, isBidding, extras, loadTime, isPreload);
        this.config = adConfigModel;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final int getDownloadStatus(GMRewardAd ad) {
        return 0;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final AdConfigModel getConfig() {
        return this.config;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final void onDestroy() {
        // Clearing the field releases the wrapper's hold on the ad; a repeated call just sets null
        // again.
        this.ad = null;
    }
}
