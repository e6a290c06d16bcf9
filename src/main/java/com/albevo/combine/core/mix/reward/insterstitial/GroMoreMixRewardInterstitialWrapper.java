package com.albevo.combine.core.mix.reward.insterstitial;

import ad.interstitial.GromoreInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.GroMoreInterstitialWrapper;

/** A GroMore (split) interstitial in a mixed reward group, shown by GroMoreInterstitialWrapper. */
public class GroMoreMixRewardInterstitialWrapper extends MixRewardInterstitialAdWrapper<GromoreInterstitial> {

    public GroMoreMixRewardInterstitialWrapper(GromoreInterstitial combineAd) {
        super(combineAd, new GroMoreInterstitialWrapper(combineAd));
    }
}
