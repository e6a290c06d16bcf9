package com.albevo.combine.core.mix.mixfeed.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.TanxRdFeedWrapper;

import ad.adapter.TanxFeedAdapter;

/** A Tanx self-rendered feed ad in a mixed feed, rendered by TanxRdFeedWrapper. */
public class TanxMixRdFeedWrapper extends MixRdFeedAdWrapper<TanxFeedAdapter> {

    public TanxMixRdFeedWrapper(TanxFeedAdapter combineAd) {
        super(combineAd, new TanxRdFeedWrapper(combineAd));
    }
}
