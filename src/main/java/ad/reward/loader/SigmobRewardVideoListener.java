package ad.reward.loader;

import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

/**
 * Receives the reward video callbacks that SigmobRewardLoader registers before loadAd.
 */
public final class SigmobRewardVideoListener implements WindRewardVideoAdListener {
}
