package com.albevo.combine.core.mix.mixinterstitial.interstitial;

import ad.interstitial.GromoreInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.GroMoreInterstitialWrapper;

/** A GroMore (split) interstitial in a mixed interstitial group, shown by GroMoreInterstitialWrapper. */
public class GroMoreMixInterstitialWrapper extends MixInterstitialAdWrapper<GromoreInterstitial> {

    public GroMoreMixInterstitialWrapper(GromoreInterstitial combineAd) {
        super(combineAd, new GroMoreInterstitialWrapper(combineAd));
    }
}
