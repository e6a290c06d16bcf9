package com.albevo.combine.core.mix.mixinterstitial.interstitial;

import ad.interstitial.OppoInterstitialAd;
import com.albevo.combine.core.base.interstitial.wrapper.OppoInterstitialWrapper;

/** An OPPO interstitial in a mixed interstitial group, shown by OppoInterstitialWrapper. */
public class OppoMixInterstitialWrapper extends MixInterstitialAdWrapper<OppoInterstitialAd> {

    public OppoMixInterstitialWrapper(OppoInterstitialAd combineAd) {
        super(combineAd, new OppoInterstitialWrapper(combineAd));
    }
}
