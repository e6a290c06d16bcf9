// Stand-in for vivo SDK UnifiedVivoRewardVideoAd: the members the first commit calls.
package com.vivo.mobilead.unified.reward;

public class UnifiedVivoRewardVideoAd {
    public UnifiedVivoRewardVideoAd(android.content.Context a0, com.vivo.mobilead.unified.base.AdParams a1, com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener a2) {}
    public void loadAd() {}
}
