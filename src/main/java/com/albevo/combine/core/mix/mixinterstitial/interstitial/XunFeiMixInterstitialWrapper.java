package com.albevo.combine.core.mix.mixinterstitial.interstitial;

import ad.interstitial.IflyInterstitialAd;
import com.albevo.combine.core.base.interstitial.wrapper.XunFeiInterstitialWrapper;

/** An iFlytek interstitial in a mixed interstitial group, shown by XunFeiInterstitialWrapper. */
public class XunFeiMixInterstitialWrapper extends MixInterstitialAdWrapper<IflyInterstitialAd> {

    public XunFeiMixInterstitialWrapper(IflyInterstitialAd combineAd) {
        super(combineAd, new XunFeiInterstitialWrapper(combineAd));
    }
}
