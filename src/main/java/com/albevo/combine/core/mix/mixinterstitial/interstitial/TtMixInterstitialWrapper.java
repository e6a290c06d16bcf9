package com.albevo.combine.core.mix.mixinterstitial.interstitial;

import ad.interstitial.TtFullScreenInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.TtInterstitialWrapper;

/** A CSJ (ocean engine) interstitial in a mixed interstitial group, shown by TtInterstitialWrapper. */
public class TtMixInterstitialWrapper extends MixInterstitialAdWrapper<TtFullScreenInterstitial> {

    public TtMixInterstitialWrapper(TtFullScreenInterstitial combineAd) {
        super(combineAd, new TtInterstitialWrapper(combineAd));
    }
}
