/*
 * Adapts a Huawei InterstitialAd to the combine framework's AbstractCombineAd. The constructor
 * passes bidding and timeout data to the base class and then keeps the config model that getConfig
 * returns. It reports no download status and releases its ad reference on destroy.
 */
package ad.interstitial;

import com.huawei.openalliance.ad.inter.InterstitialAd;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;

import org.json.JSONObject;

public final class HuaweiInterstitialAd extends AbstractCombineAd<InterstitialAd> {


    public HuaweiInterstitialAd(long timeout,
                                AdConfigModel config,
                                AdModel adModel,
                                String posId,
                                String dspPosId,
                                JSONObject biddingExtra,
                                boolean isHighFloor,
                                boolean isCacheAd) {
        super(adModel, posId, dspPosId, isHighFloor, biddingExtra, timeout, isCacheAd);
        // The config is set after the super call, so base-class code run inside that constructor
        // sees it unset.
        this.config = config;
    }

    /**
     * Public and never assigned in this class, so it stays null until outside code sets it.
     */
    public InterstitialAdExposureListener exposureListener;

    @Override
    public int getDownloadStatus(InterstitialAd interstitialAd) {
        // Always reports 0 (not a download ad), whatever ad is passed in.
        return 0;
    }

    @Override
    public AdConfigModel getConfig() {
        return config;
    }

    @Override
    public void onDestroy() {
        // Only clears the reference, and calls no release method on the Huawei ad itself.
        if (ad != null) {
            ad = null;
        }
    }

}
