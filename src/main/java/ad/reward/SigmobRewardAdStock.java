/*
 * Holds one loaded Sigmob reward video with its config for the combine ad layer. The constructor
 * passes the load fields to the base class and then stores the config, which getConfig returns.
 * The download status is fixed at 0 whatever ad is given, and onDestroy only logs and clears the
 * ad reference.
 */
package ad.reward;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.albevo.combine.utils.CombineLog;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import org.json.JSONObject;

/**
 * Reward ad stock for Sigmob. The download status is always 0.
 */
public final class SigmobRewardAdStock extends AbstractCombineAd<WindRewardVideoAd> {

    /**
     * Public, so the show side can attach an exposure listener; no method of this class calls it.
     */
    public MixRewardAdExposureListener exposureListener;

    public SigmobRewardAdStock(long loadTime, AdConfigModel adConfigModel, AdModel adModel, String sourceType, String requestId, JSONObject extras, boolean isBidding, boolean isPreload) {
        super(adModel, sourceType, requestId, isBidding, extras, loadTime, isPreload);
        // config is assigned after super returns, so it is not yet set while the base constructor
        // runs.
        this.config = adConfigModel;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final int getDownloadStatus(WindRewardVideoAd ad) {
        return 0;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final AdConfigModel getConfig() {
        return this.config;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final void onDestroy() {
        CombineLog.logTaggedInfo("CombineAdStock", "destroy:" + this);
        // Only the reference is cleared; no Sigmob call is made to release the video.
        this.ad = null;
    }
}
