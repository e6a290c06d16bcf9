package com.albevo.combine.core.mix.mixfeed.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.VivoRdFeedWrapper;

import ad.adapter.VivoNativeAdapter;

/** A vivo self-rendered feed ad in a mixed feed, rendered by VivoRdFeedWrapper. */
public class VivoMixRdFeedWrapper extends MixRdFeedAdWrapper<VivoNativeAdapter> {

    public VivoMixRdFeedWrapper(VivoNativeAdapter combineAd) {
        super(combineAd, new VivoRdFeedWrapper(combineAd));
    }
}
