package com.albevo.combine.core.mix.mixfeed.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.FengLanRdFeedWrapper;

import ad.adapter.GaltedorFeedAd;

/** A FengLan self-rendered feed ad in a mixed feed, rendered by FengLanRdFeedWrapper. */
public class FengLanMixRdFeedWrapper extends MixRdFeedAdWrapper<GaltedorFeedAd> {

    public FengLanMixRdFeedWrapper(GaltedorFeedAd combineAd) {
        super(combineAd, new FengLanRdFeedWrapper(combineAd));
    }
}
