package com.albevo.combine.core.mix.telvarel.interstitial;

import ad.interstitial.LxInterstitialAd;
import com.albevo.combine.core.base.interstitial.wrapper.LxInterstitialWrapper;

/** A LX interstitial as the launch ad, shown by LxInterstitialWrapper. */
public class LxTelvaRelInterstitialWrapper extends TelvaRelInterstitialAdWrapper<LxInterstitialAd> {

    public LxTelvaRelInterstitialWrapper(LxInterstitialAd combineAd) {
        super(combineAd, new LxInterstitialWrapper(combineAd));
    }
}
