package ad.reward.loader;

import com.mbridge.msdk.out.RewardVideoListener;

/**
 * Receives the reward video callbacks that MintegralRewardLoader registers before load.
 */
public final class MintegralRewardVideoListener implements RewardVideoListener {
}
