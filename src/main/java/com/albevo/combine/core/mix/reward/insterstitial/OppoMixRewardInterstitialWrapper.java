package com.albevo.combine.core.mix.reward.insterstitial;

import ad.interstitial.OppoInterstitialAd;
import com.albevo.combine.core.base.interstitial.wrapper.OppoInterstitialWrapper;

/** An OPPO interstitial in a mixed reward group, shown by OppoInterstitialWrapper. */
public class OppoMixRewardInterstitialWrapper extends MixRewardInterstitialAdWrapper<OppoInterstitialAd> {

    public OppoMixRewardInterstitialWrapper(OppoInterstitialAd combineAd) {
        super(combineAd, new OppoInterstitialWrapper(combineAd));
    }
}
