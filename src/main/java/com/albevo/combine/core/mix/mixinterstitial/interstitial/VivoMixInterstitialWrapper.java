package com.albevo.combine.core.mix.mixinterstitial.interstitial;

import ad.interstitial.VivoInterstitialAd;
import com.albevo.combine.core.base.interstitial.wrapper.VivoInterstitialWrapper;

/** A vivo interstitial in a mixed interstitial group, shown by VivoInterstitialWrapper. */
public class VivoMixInterstitialWrapper extends MixInterstitialAdWrapper<VivoInterstitialAd> {

    public VivoMixInterstitialWrapper(VivoInterstitialAd combineAd) {
        super(combineAd, new VivoInterstitialWrapper(combineAd));
    }
}
