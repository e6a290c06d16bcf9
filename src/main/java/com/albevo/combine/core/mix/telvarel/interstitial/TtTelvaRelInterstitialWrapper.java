package com.albevo.combine.core.mix.telvarel.interstitial;

import ad.interstitial.TtFullScreenInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.TtInterstitialWrapper;

/** A CSJ (ocean engine) interstitial as the launch ad, shown by TtInterstitialWrapper. */
public class TtTelvaRelInterstitialWrapper extends TelvaRelInterstitialAdWrapper<TtFullScreenInterstitial> {

    public TtTelvaRelInterstitialWrapper(TtFullScreenInterstitial combineAd) {
        super(combineAd, new TtInterstitialWrapper(combineAd));
    }
}
