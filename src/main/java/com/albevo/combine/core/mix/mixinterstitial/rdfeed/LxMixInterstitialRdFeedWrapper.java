package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import ad.adapter.LxNativeAdAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.LxRdFeedWrapper;

/** A LX self-rendered feed ad shown as an interstitial, shown by LxRdFeedWrapper. */
public class LxMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<LxNativeAdAdapter> {

    public LxMixInterstitialRdFeedWrapper(LxNativeAdAdapter combineAd) {
        super(combineAd, new LxRdFeedWrapper(combineAd));
    }
}
