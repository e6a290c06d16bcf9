/*
 * Holds a loaded reward ad with its config for the combine layer; download status is reported as
 * 0, and destroy logs the stock and then drops the ad reference.
 */
package ad.reward;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.albevo.combine.utils.CombineLog;

import org.json.JSONObject;

public final class HuaweiRewardAdStock extends AbstractCombineAd<IRewardAd> {

    /**
     * A public field that this class neither sets nor reads.
     */
    public MixRewardAdExposureListener exposureListener;

    public HuaweiRewardAdStock(long loadTime, AdConfigModel adConfigModel, AdModel adModel, String sourceType, String requestId, JSONObject extras, boolean isBidding, boolean isPreload) {
        super(adModel, sourceType, requestId, isBidding, extras, loadTime, isPreload);
        this.config = adConfigModel;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final int getDownloadStatus(IRewardAd ad) {
        return 0;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final AdConfigModel getConfig() {
        return this.config;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final void onDestroy() {
        // The log comes before the clearing, so it runs even when the ad was already null.
        CombineLog.logTaggedInfo("CombineAdStock", "destroy:" + this);
        this.ad = null;
    }
}
