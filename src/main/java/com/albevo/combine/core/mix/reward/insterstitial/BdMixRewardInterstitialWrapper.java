package com.albevo.combine.core.mix.reward.insterstitial;

import ad.interstitial.BaiduInterstitial;
import com.albevo.combine.core.base.interstitial.wrapper.BdInterstitialWrapper;

/** A Baidu interstitial in a mixed reward group, shown by BdInterstitialWrapper. */
public class BdMixRewardInterstitialWrapper extends MixRewardInterstitialAdWrapper<BaiduInterstitial> {

    public BdMixRewardInterstitialWrapper(BaiduInterstitial combineAd) {
        super(combineAd, new BdInterstitialWrapper(combineAd));
    }
}
