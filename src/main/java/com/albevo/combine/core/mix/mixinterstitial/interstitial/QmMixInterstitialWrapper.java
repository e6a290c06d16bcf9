package com.albevo.combine.core.mix.mixinterstitial.interstitial;

import ad.interstitial.QmInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.QmInterstitialWrapper;

/** A Qumeng interstitial in a mixed interstitial group, shown by QmInterstitialWrapper. */
public class QmMixInterstitialWrapper extends MixInterstitialAdWrapper<QmInterstitial> {

    public QmMixInterstitialWrapper(QmInterstitial combineAd) {
        super(combineAd, new QmInterstitialWrapper(combineAd));
    }
}
