package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import ad.adapter.KyRdFeedAd;
import com.albevo.combine.core.base.rdfeed.wrapper.KyRdFeedWrapper;

/** An in-house (Ky) self-rendered feed ad shown as an interstitial, shown by KyRdFeedWrapper. */
public class KyMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<KyRdFeedAd> {

    public KyMixInterstitialRdFeedWrapper(KyRdFeedAd combineAd) {
        super(combineAd, new KyRdFeedWrapper(combineAd));
    }
}
