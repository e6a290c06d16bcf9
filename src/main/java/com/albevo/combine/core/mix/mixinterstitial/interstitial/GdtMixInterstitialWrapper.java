package com.albevo.combine.core.mix.mixinterstitial.interstitial;

import ad.interstitial.GdtInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.GdtInterstitialWrapper;

/** A GDT interstitial in a mixed interstitial group, shown by GdtInterstitialWrapper. */
public class GdtMixInterstitialWrapper extends MixInterstitialAdWrapper<GdtInterstitial> {

    public GdtMixInterstitialWrapper(GdtInterstitial combineAd) {
        super(combineAd, new GdtInterstitialWrapper(combineAd));
    }
}
