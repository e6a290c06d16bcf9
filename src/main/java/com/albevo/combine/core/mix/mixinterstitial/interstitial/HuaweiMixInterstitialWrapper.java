package com.albevo.combine.core.mix.mixinterstitial.interstitial;

import ad.interstitial.HuaweiInterstitialAd;
import com.albevo.combine.core.base.interstitial.wrapper.HuaweiInterstitialWrapper;

/** A Huawei interstitial in a mixed interstitial group, shown by HuaweiInterstitialWrapper. */
public class HuaweiMixInterstitialWrapper extends MixInterstitialAdWrapper<HuaweiInterstitialAd> {

    public HuaweiMixInterstitialWrapper(HuaweiInterstitialAd combineAd) {
        super(combineAd, new HuaweiInterstitialWrapper(combineAd));
    }
}
