package com.albevo.combine.core.mix.telvarel.interstitial;

import ad.interstitial.GdtInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.GdtInterstitialWrapper;

/** A GDT interstitial as the launch ad, shown by GdtInterstitialWrapper. */
public class GdtTelvaRelInterstitialWrapper extends TelvaRelInterstitialAdWrapper<GdtInterstitial> {

    public GdtTelvaRelInterstitialWrapper(GdtInterstitial combineAd) {
        super(combineAd, new GdtInterstitialWrapper(combineAd));
    }
}
