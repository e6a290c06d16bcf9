package reward;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.MLoadParam;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoaderListener;

/**
 * Load result of a reward video requested from the KY source (CombineAdSdk.requestRewardAd):
 * the loaded Combine ad becomes an MRewardVideo, a failure is passed on.
 */
public final class RewardVideoLoader extends MRewardVideoLoaderListener {

    public RewardVideoLoader(AdConfig adConfig, MLoadParam loadParam) {
        super(adConfig, loadParam);
    }
}
