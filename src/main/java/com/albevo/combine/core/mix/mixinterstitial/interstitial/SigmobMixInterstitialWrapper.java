package com.albevo.combine.core.mix.mixinterstitial.interstitial;

import ad.interstitial.SigmobInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.SigmobInterstitialWrapper;

/** A Sigmob interstitial in a mixed interstitial group, shown by SigmobInterstitialWrapper. */
public class SigmobMixInterstitialWrapper extends MixInterstitialAdWrapper<SigmobInterstitial> {

    public SigmobMixInterstitialWrapper(SigmobInterstitial combineAd) {
        super(combineAd, new SigmobInterstitialWrapper(combineAd));
    }
}
