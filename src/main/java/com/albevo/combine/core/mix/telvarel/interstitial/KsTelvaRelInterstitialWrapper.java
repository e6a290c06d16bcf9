package com.albevo.combine.core.mix.telvarel.interstitial;

import ad.interstitial.KsInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.KsInterstitialWrapper;

/** A Kuaishou interstitial as the launch ad, shown by KsInterstitialWrapper. */
public class KsTelvaRelInterstitialWrapper extends TelvaRelInterstitialAdWrapper<KsInterstitial> {

    public KsTelvaRelInterstitialWrapper(KsInterstitial combineAd) {
        super(combineAd, new KsInterstitialWrapper(combineAd));
    }
}
