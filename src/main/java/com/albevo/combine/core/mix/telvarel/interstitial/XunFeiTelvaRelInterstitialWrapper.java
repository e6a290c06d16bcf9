package com.albevo.combine.core.mix.telvarel.interstitial;

import ad.interstitial.IflyInterstitialAd;
import com.albevo.combine.core.base.interstitial.wrapper.XunFeiInterstitialWrapper;

/** An iFlytek interstitial as the launch ad, shown by XunFeiInterstitialWrapper. */
public class XunFeiTelvaRelInterstitialWrapper extends TelvaRelInterstitialAdWrapper<IflyInterstitialAd> {

    public XunFeiTelvaRelInterstitialWrapper(IflyInterstitialAd combineAd) {
        super(combineAd, new XunFeiInterstitialWrapper(combineAd));
    }
}
