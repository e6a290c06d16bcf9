package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import ad.adapter.OppoNativeAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.OppoRdFeedWrapper;

/** An OPPO self-rendered feed ad shown as an interstitial, shown by OppoRdFeedWrapper. */
public class OppoMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<OppoNativeAdapter> {

    public OppoMixInterstitialRdFeedWrapper(OppoNativeAdapter combineAd) {
        super(combineAd, new OppoRdFeedWrapper(combineAd));
    }
}
