package com.albevo.combine.core.mix.mixfeed.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.OppoRdFeedWrapper;

import ad.adapter.OppoNativeAdapter;

/** An OPPO self-rendered feed ad in a mixed feed, rendered by OppoRdFeedWrapper. */
public class OppoMixRdFeedWrapper extends MixRdFeedAdWrapper<OppoNativeAdapter> {

    public OppoMixRdFeedWrapper(OppoNativeAdapter combineAd) {
        super(combineAd, new OppoRdFeedWrapper(combineAd));
    }
}
