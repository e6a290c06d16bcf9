package com.albevo.combine.core.mix.mixfeed.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.LxRdFeedWrapper;

import ad.adapter.LxNativeAdAdapter;

/** A LX self-rendered feed ad in a mixed feed, rendered by LxRdFeedWrapper. */
public class LxMixRdFeedWrapper extends MixRdFeedAdWrapper<LxNativeAdAdapter> {

    public LxMixRdFeedWrapper(LxNativeAdAdapter combineAd) {
        super(combineAd, new LxRdFeedWrapper(combineAd));
    }
}
