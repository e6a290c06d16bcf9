package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import ad.adapter.TanxFeedAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.TanxRdFeedWrapper;

/** A Tanx self-rendered feed ad shown as an interstitial, shown by TanxRdFeedWrapper. */
public class TanxMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<TanxFeedAdapter> {

    public TanxMixInterstitialRdFeedWrapper(TanxFeedAdapter combineAd) {
        super(combineAd, new TanxRdFeedWrapper(combineAd));
    }
}
