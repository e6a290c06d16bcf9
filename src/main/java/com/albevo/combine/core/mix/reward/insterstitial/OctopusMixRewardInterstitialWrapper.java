package com.albevo.combine.core.mix.reward.insterstitial;

import ad.interstitial.OctopusInterstitialAd;
import com.albevo.combine.core.base.interstitial.wrapper.OctopusInterstitialWrapper;

/** An Octopus (Zhangyu) interstitial in a mixed reward group, shown by OctopusInterstitialWrapper. */
public class OctopusMixRewardInterstitialWrapper extends MixRewardInterstitialAdWrapper<OctopusInterstitialAd> {

    public OctopusMixRewardInterstitialWrapper(OctopusInterstitialAd combineAd) {
        super(combineAd, new OctopusInterstitialWrapper(combineAd));
    }
}
