package com.albevo.combine.core.mix.mixfeed.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.KyRdFeedWrapper;

import ad.adapter.KyRdFeedAd;

/** An in-house (Ky) self-rendered feed ad in a mixed feed, rendered by KyRdFeedWrapper. */
public class KyMixRdFeedWrapper extends MixRdFeedAdWrapper<KyRdFeedAd> {

    public KyMixRdFeedWrapper(KyRdFeedAd combineAd) {
        super(combineAd, new KyRdFeedWrapper(combineAd));
    }
}
