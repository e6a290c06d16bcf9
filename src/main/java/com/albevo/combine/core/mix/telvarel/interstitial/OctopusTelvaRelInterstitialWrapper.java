package com.albevo.combine.core.mix.telvarel.interstitial;

import ad.interstitial.OctopusInterstitialAd;
import com.albevo.combine.core.base.interstitial.wrapper.OctopusInterstitialWrapper;

/** An Octopus (Zhangyu) interstitial as the launch ad, shown by OctopusInterstitialWrapper. */
public class OctopusTelvaRelInterstitialWrapper extends TelvaRelInterstitialAdWrapper<OctopusInterstitialAd> {

    public OctopusTelvaRelInterstitialWrapper(OctopusInterstitialAd combineAd) {
        super(combineAd, new OctopusInterstitialWrapper(combineAd));
    }
}
