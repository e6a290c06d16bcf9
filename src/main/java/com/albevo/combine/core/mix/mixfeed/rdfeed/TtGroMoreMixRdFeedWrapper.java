package com.albevo.combine.core.mix.mixfeed.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.TTGroMoreRdFeedWrapper;

import ad.adapter.TouTiaoFeedAd;

/** A GroMore self-rendered feed ad in a mixed feed, rendered by TTGroMoreRdFeedWrapper. */
public class TtGroMoreMixRdFeedWrapper extends MixRdFeedAdWrapper<TouTiaoFeedAd> {

    public TtGroMoreMixRdFeedWrapper(TouTiaoFeedAd combineAd) {
        super(combineAd, new TTGroMoreRdFeedWrapper(combineAd));
    }
}
