package com.albevo.combine.core.mix.mixinterstitial.interstitial;

import ad.interstitial.BaiduInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.BdInterstitialWrapper;

/** A Baidu interstitial in a mixed interstitial group, shown by BdInterstitialWrapper. */
public class BdMixInterstitialWrapper extends MixInterstitialAdWrapper<BaiduInterstitial> {

    public BdMixInterstitialWrapper(BaiduInterstitial combineAd) {
        super(combineAd, new BdInterstitialWrapper(combineAd));
    }
}
