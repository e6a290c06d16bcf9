package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import ad.adapter.KsNativeAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.KsRdFeedWrapper;

/** A Kuaishou self-rendered feed ad shown as an interstitial, shown by KsRdFeedWrapper. */
public class KsMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<KsNativeAdapter> {

    public KsMixInterstitialRdFeedWrapper(KsNativeAdapter combineAd) {
        super(combineAd, new KsRdFeedWrapper(combineAd));
    }
}
