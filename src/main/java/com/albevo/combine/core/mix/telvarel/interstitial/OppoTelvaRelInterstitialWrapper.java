package com.albevo.combine.core.mix.telvarel.interstitial;

import ad.interstitial.OppoInterstitialAd;
import com.albevo.combine.core.base.interstitial.wrapper.OppoInterstitialWrapper;

/** An OPPO interstitial as the launch ad, shown by OppoInterstitialWrapper. */
public class OppoTelvaRelInterstitialWrapper extends TelvaRelInterstitialAdWrapper<OppoInterstitialAd> {

    public OppoTelvaRelInterstitialWrapper(OppoInterstitialAd combineAd) {
        super(combineAd, new OppoInterstitialWrapper(combineAd));
    }
}
