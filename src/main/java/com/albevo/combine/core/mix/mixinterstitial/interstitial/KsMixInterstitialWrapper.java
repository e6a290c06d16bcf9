package com.albevo.combine.core.mix.mixinterstitial.interstitial;

import ad.interstitial.KsInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.KsInterstitialWrapper;

/** A Kuaishou interstitial in a mixed interstitial group, shown by KsInterstitialWrapper. */
public class KsMixInterstitialWrapper extends MixInterstitialAdWrapper<KsInterstitial> {

    public KsMixInterstitialWrapper(KsInterstitial combineAd) {
        super(combineAd, new KsInterstitialWrapper(combineAd));
    }
}
