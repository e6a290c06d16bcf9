package com.albevo.combine.core.mix.mixinterstitial.interstitial;

import ad.interstitial.BeiziInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.BeiZiInterstitialWrapper;

/** A BeiZi interstitial in a mixed interstitial group, shown by BeiZiInterstitialWrapper. */
public class BeiZiMixInterstitialWrapper extends MixInterstitialAdWrapper<BeiziInterstitial> {

    public BeiZiMixInterstitialWrapper(BeiziInterstitial combineAd) {
        super(combineAd, new BeiZiInterstitialWrapper(combineAd));
    }
}
