package com.albevo.combine.core.mix.mixfeed.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.GdtRdFeedWrapper;

import ad.adapter.GdtFeedAd;

/** A GDT self-rendered feed ad in a mixed feed, rendered by GdtRdFeedWrapper. */
public class GdtMixRdFeedWrapper extends MixRdFeedAdWrapper<GdtFeedAd> {

    public GdtMixRdFeedWrapper(GdtFeedAd combineAd) {
        super(combineAd, new GdtRdFeedWrapper(combineAd));
    }
}
