package com.albevo.combine.core.mix.telvarel.interstitial;

import ad.interstitial.QmInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.QmInterstitialWrapper;

/** A Qumeng interstitial as the launch ad, shown by QmInterstitialWrapper. */
public class QmTelvaRelInterstitialWrapper extends TelvaRelInterstitialAdWrapper<QmInterstitial> {

    public QmTelvaRelInterstitialWrapper(QmInterstitial combineAd) {
        super(combineAd, new QmInterstitialWrapper(combineAd));
    }
}
