package com.albevo.combine.core.mix.reward.insterstitial;

import ad.interstitial.TanxInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.TanxInterstitialWrapper;

/** A Tanx interstitial in a mixed reward group, shown by TanxInterstitialWrapper. */
public class TanxMixRewardInterstitialWrapper extends MixRewardInterstitialAdWrapper<TanxInterstitial> {

    public TanxMixRewardInterstitialWrapper(TanxInterstitial combineAd) {
        super(combineAd, new TanxInterstitialWrapper(combineAd));
    }
}
