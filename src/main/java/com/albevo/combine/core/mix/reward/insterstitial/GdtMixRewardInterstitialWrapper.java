package com.albevo.combine.core.mix.reward.insterstitial;

import ad.interstitial.GdtInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.GdtInterstitialWrapper;

/** A GDT interstitial in a mixed reward group, shown by GdtInterstitialWrapper. */
public class GdtMixRewardInterstitialWrapper extends MixRewardInterstitialAdWrapper<GdtInterstitial> {

    public GdtMixRewardInterstitialWrapper(GdtInterstitial combineAd) {
        super(combineAd, new GdtInterstitialWrapper(combineAd));
    }
}
