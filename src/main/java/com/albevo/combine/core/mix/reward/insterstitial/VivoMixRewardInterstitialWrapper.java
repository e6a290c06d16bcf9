package com.albevo.combine.core.mix.reward.insterstitial;

import ad.interstitial.VivoInterstitialAd;
import com.albevo.combine.core.base.interstitial.wrapper.VivoInterstitialWrapper;

/** A vivo interstitial in a mixed reward group, shown by VivoInterstitialWrapper. */
public class VivoMixRewardInterstitialWrapper extends MixRewardInterstitialAdWrapper<VivoInterstitialAd> {

    public VivoMixRewardInterstitialWrapper(VivoInterstitialAd combineAd) {
        super(combineAd, new VivoInterstitialWrapper(combineAd));
    }
}
