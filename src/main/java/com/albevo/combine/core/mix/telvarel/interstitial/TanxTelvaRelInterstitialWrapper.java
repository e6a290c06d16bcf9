package com.albevo.combine.core.mix.telvarel.interstitial;

import ad.interstitial.TanxInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.TanxInterstitialWrapper;

/** A Tanx interstitial as the launch ad, shown by TanxInterstitialWrapper. */
public class TanxTelvaRelInterstitialWrapper extends TelvaRelInterstitialAdWrapper<TanxInterstitial> {

    public TanxTelvaRelInterstitialWrapper(TanxInterstitial combineAd) {
        super(combineAd, new TanxInterstitialWrapper(combineAd));
    }
}
