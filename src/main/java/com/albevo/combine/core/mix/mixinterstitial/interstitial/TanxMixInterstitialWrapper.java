package com.albevo.combine.core.mix.mixinterstitial.interstitial;

import ad.interstitial.TanxInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.TanxInterstitialWrapper;

/** A Tanx interstitial in a mixed interstitial group, shown by TanxInterstitialWrapper. */
public class TanxMixInterstitialWrapper extends MixInterstitialAdWrapper<TanxInterstitial> {

    public TanxMixInterstitialWrapper(TanxInterstitial combineAd) {
        super(combineAd, new TanxInterstitialWrapper(combineAd));
    }
}
