package com.albevo.combine.core.mix.mixinterstitial.interstitial;

import ad.interstitial.OctopusInterstitialAd;
import com.albevo.combine.core.base.interstitial.wrapper.OctopusInterstitialWrapper;

/** An Octopus (Zhangyu) interstitial in a mixed interstitial group, shown by OctopusInterstitialWrapper. */
public class OctopusMixInterstitialWrapper extends MixInterstitialAdWrapper<OctopusInterstitialAd> {

    public OctopusMixInterstitialWrapper(OctopusInterstitialAd combineAd) {
        super(combineAd, new OctopusInterstitialWrapper(combineAd));
    }
}
