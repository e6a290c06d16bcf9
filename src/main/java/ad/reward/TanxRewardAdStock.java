/*
 * Holds a loaded reward express ad with its config and the loader that produced it. On destroy, a
 * bidding ad that lost is told its result through both the ad and the loader before the reference
 * is dropped.
 */
package ad.reward;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.utils.RandomJitter;

import java.util.ArrayList;

import org.json.JSONObject;

public final class TanxRewardAdStock extends AbstractCombineAd<ITanxRewardExpressAd> {
    /**
     * Must be set before destroy for the loss report to be sent; while it is null, destroy leaves
     * the ad untouched.
     */
    public ITanxAdLoader adLoader;

    public TanxRewardAdStock(long loadTime, AdConfigModel adConfigModel, AdModel adModel, String sourceType, String requestId, JSONObject extras, boolean isBidding, boolean isPreload) {
        super(adModel, sourceType, requestId, isBidding, extras, loadTime, isPreload);
        this.config = adConfigModel;
    }

    @Override
    public final int getDownloadStatus(ITanxRewardExpressAd ad) {
        return 0;
    }

    @Override
    public final AdConfigModel getConfig() {
        return this.config;
    }

    @Override
    public final void onDestroy() {
        if(this.ad != null && this.adLoader != null) {
            if(this.bidding) {
                if(!this.winner) {
                    // The jittered price is set as the win price on a bid result marked as failed.
                    float lossPrice = RandomJitter.randomEnlarge(this.price);
                    TanxBiddingInfo biddingInfo = new TanxBiddingInfo();
                    biddingInfo.setBidResult(false);
                    biddingInfo.setWinPrice(lossPrice);
                    this.ad.setBiddingResult(biddingInfo);
                    // The loader takes a list, which here holds just this one ad.
                    ArrayList ads = new ArrayList<>();
                    ads.add(((ITanxAd)this.ad));
                    this.adLoader.biddingResult(ads, new androidx.core.view.inputmethod.CallbackDispatcher(this, 3));
                }
            }

            this.ad = null;
        }
    }
}
