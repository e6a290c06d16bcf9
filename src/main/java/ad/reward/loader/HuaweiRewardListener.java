package ad.reward.loader;

import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

/**
 * Listener set on the RewardAdLoader that HuaweiRewardLoader creates for each load.
 */
public final class HuaweiRewardListener implements RewardAdListener {
}
