package com.albevo.combine.core.mix.mixfeed.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.MTGRdFeedWrapper;

import ad.adapter.MintegralFeedAd;

/** A Mintegral self-rendered feed ad in a mixed feed, rendered by MTGRdFeedWrapper. */
public class MTGMixRdFeedWrapper extends MixRdFeedAdWrapper<MintegralFeedAd> {

    public MTGMixRdFeedWrapper(MintegralFeedAd combineAd) {
        super(combineAd, new MTGRdFeedWrapper(combineAd));
    }
}
