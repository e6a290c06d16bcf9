package com.albevo.combine.core.mix.telvarel.interstitial;

import ad.interstitial.SigmobInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.SigmobInterstitialWrapper;

/** A Sigmob interstitial as the launch ad, shown by SigmobInterstitialWrapper. */
public class SigmobTelvaRelInterstitialWrapper extends TelvaRelInterstitialAdWrapper<SigmobInterstitial> {

    public SigmobTelvaRelInterstitialWrapper(SigmobInterstitial combineAd) {
        super(combineAd, new SigmobInterstitialWrapper(combineAd));
    }
}
