package com.albevo.combine.core.mix.telvarel.interstitial;

import ad.interstitial.VivoInterstitialAd;
import com.albevo.combine.core.base.interstitial.wrapper.VivoInterstitialWrapper;

/** A vivo interstitial as the launch ad, shown by VivoInterstitialWrapper. */
public class VivoTelvaRelInterstitialWrapper extends TelvaRelInterstitialAdWrapper<VivoInterstitialAd> {

    public VivoTelvaRelInterstitialWrapper(VivoInterstitialAd combineAd) {
        super(combineAd, new VivoInterstitialWrapper(combineAd));
    }
}
