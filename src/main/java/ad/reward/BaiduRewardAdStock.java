/*
 * Holds a loaded reward video ad with its config for the combine layer; it reports no download
 * status, and on destroy it logs and drops the ad reference.
 */
package ad.reward;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.albevo.combine.utils.CombineLog;

import org.json.JSONObject;

public final class BaiduRewardAdStock extends AbstractCombineAd<RewardVideoAd> {

    /**
     * A public slot for an exposure listener; nothing in this class reads or sets it.
     */
    public MixRewardAdExposureListener exposureListener;

    public BaiduRewardAdStock(long loadTime, AdConfigModel adConfigModel, AdModel adModel, String sourceType, String requestId, JSONObject extras, boolean isBidding, boolean isPreload) {
        super(adModel, sourceType, requestId, isBidding, extras, loadTime, isPreload);
        // The config is kept in the base-class field that getConfig returns.
        this.config = adConfigModel;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final int getDownloadStatus(RewardVideoAd ad) {
        // Returns 0 for whatever ad is passed.
        return 0;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final AdConfigModel getConfig() {
        return this.config;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final void onDestroy() {
        this.ad = null;
        CombineLog.logTaggedInfo("CombineAdStock", "destroy:" + this);
    }
}
