package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import ad.adapter.ShuNativeAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.XunFeiRdFeedWrapper;

/** A iFlytek self-rendered feed ad shown as an interstitial, shown by XunFeiRdFeedWrapper. */
public class XunFeiMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<ShuNativeAdapter> {

    public XunFeiMixInterstitialRdFeedWrapper(ShuNativeAdapter combineAd) {
        super(combineAd, new XunFeiRdFeedWrapper(combineAd));
    }
}
