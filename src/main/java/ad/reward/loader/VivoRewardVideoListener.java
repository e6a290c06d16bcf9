package ad.reward.loader;

import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * Passed to each UnifiedVivoRewardVideoAd that VivoRewardLoader builds in loadVivoAd.
 */
public final class VivoRewardVideoListener implements UnifiedVivoRewardVideoAdListener {
}
