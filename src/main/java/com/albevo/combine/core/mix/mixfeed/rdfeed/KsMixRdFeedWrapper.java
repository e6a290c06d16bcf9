package com.albevo.combine.core.mix.mixfeed.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.KsRdFeedWrapper;

import ad.adapter.KsNativeAdapter;

/** A Kuaishou self-rendered feed ad in a mixed feed, rendered by KsRdFeedWrapper. */
public class KsMixRdFeedWrapper extends MixRdFeedAdWrapper<KsNativeAdapter> {

    public KsMixRdFeedWrapper(KsNativeAdapter combineAd) {
        super(combineAd, new KsRdFeedWrapper(combineAd));
    }
}
