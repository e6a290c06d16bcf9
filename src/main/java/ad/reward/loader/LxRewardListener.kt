package ad.reward.loader

import com.lx.sdk.ads.rewardvideo.LXRewardVideoEventListener

/**
 * Holds no state and is given neither the ad record nor the adapter.
 */
class LxRewardListener : LXRewardVideoEventListener
