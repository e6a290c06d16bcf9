/*
 * Holds a loaded reward video ad with its config for the combine layer. On destroy, a bidding ad
 * that did not win sends a loss notice with a jittered price before the reference is dropped.
 */
package ad.reward;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.RandomJitter;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.json.JSONObject;

public final class GdtRewardAdStock extends AbstractCombineAd<RewardVideoAD> {

    public MixRewardAdExposureListener exposureListener;

    public GdtRewardAdStock(long loadTime, AdConfigModel adConfigModel, AdModel adModel, String sourceType, String requestId, JSONObject extras, boolean isBidding, boolean isPreload) {
        super(adModel, sourceType, requestId, isBidding, extras, loadTime, isPreload);
        this.config = adConfigModel;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final int getDownloadStatus(RewardVideoAD ad) {
        return 0;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final AdConfigModel getConfig() {
        return this.config;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final void onDestroy() {
        CombineLog.logTaggedInfo("CombineAdStock", "destroy:" + this);
        // With ad already null, destroy does nothing more, so a second destroy sends no second
        // loss notice.
        if(this.ad != null) {
            if(this.bidding) {
                if(!this.winner) {
                    // randomEnlarge is applied to the stored price and the result is cast to int
                    // for the notice, so a value of 10.7 would be sent as 10.
                    float lossPrice = RandomJitter.randomEnlarge(this.price);
                    this.ad.sendLossNotification(((int)lossPrice), 1, "");
                    CombineLog.logInfoOrError("gdt reward loss:" + lossPrice);
                }
            }

            this.ad = null;
        }
    }
}
