package com.albevo.combine.core.mix.mixinterstitial.interstitial;

import ad.interstitial.LxInterstitialAd;
import com.albevo.combine.core.base.interstitial.wrapper.LxInterstitialWrapper;

/** A LX interstitial in a mixed interstitial group, shown by LxInterstitialWrapper. */
public class LxMixInterstitialWrapper extends MixInterstitialAdWrapper<LxInterstitialAd> {

    public LxMixInterstitialWrapper(LxInterstitialAd combineAd) {
        super(combineAd, new LxInterstitialWrapper(combineAd));
    }
}
