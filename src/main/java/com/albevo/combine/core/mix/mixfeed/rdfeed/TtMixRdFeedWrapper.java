package com.albevo.combine.core.mix.mixfeed.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.TTRdFeedWrapper;

import ad.adapter.TouTiaoFeedAd;

/** A CSJ (ocean engine) self-rendered feed ad in a mixed feed, rendered by TTRdFeedWrapper. */
public class TtMixRdFeedWrapper extends MixRdFeedAdWrapper<TouTiaoFeedAd> {

    public TtMixRdFeedWrapper(TouTiaoFeedAd combineAd) {
        super(combineAd, new TTRdFeedWrapper(combineAd));
    }
}
