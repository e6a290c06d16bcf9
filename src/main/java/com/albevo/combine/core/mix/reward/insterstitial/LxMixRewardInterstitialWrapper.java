package com.albevo.combine.core.mix.reward.insterstitial;

import ad.interstitial.LxInterstitialAd;
import com.albevo.combine.core.base.interstitial.wrapper.LxInterstitialWrapper;

/** A LX interstitial in a mixed reward group, shown by LxInterstitialWrapper. */
public class LxMixRewardInterstitialWrapper extends MixRewardInterstitialAdWrapper<LxInterstitialAd> {

    public LxMixRewardInterstitialWrapper(LxInterstitialAd combineAd) {
        super(combineAd, new LxInterstitialWrapper(combineAd));
    }
}
