package com.albevo.combine.core.mix.reward.insterstitial;

import ad.interstitial.KsInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.KsInterstitialWrapper;

/** A Kuaishou interstitial in a mixed reward group, shown by KsInterstitialWrapper. */
public class KsMixRewardInterstitialWrapper extends MixRewardInterstitialAdWrapper<KsInterstitial> {

    public KsMixRewardInterstitialWrapper(KsInterstitial combineAd) {
        super(combineAd, new KsInterstitialWrapper(combineAd));
    }
}
