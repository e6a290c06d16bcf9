package com.albevo.combine.core.mix.telvarel.interstitial;

import ad.interstitial.BaiduInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.BdInterstitialWrapper;

/** A Baidu interstitial as the launch ad, shown by BdInterstitialWrapper. */
public class BdTelvaRelInterstitialWrapper extends TelvaRelInterstitialAdWrapper<BaiduInterstitial> {

    public BdTelvaRelInterstitialWrapper(BaiduInterstitial combineAd) {
        super(combineAd, new BdInterstitialWrapper(combineAd));
    }
}
