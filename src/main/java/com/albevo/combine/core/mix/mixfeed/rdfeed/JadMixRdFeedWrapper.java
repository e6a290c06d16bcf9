package com.albevo.combine.core.mix.mixfeed.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.JadRdFeedWrapper;

import ad.adapter.JdNativeAdapter;

/** A JD self-rendered feed ad in a mixed feed, rendered by JadRdFeedWrapper. */
public class JadMixRdFeedWrapper extends MixRdFeedAdWrapper<JdNativeAdapter> {

    public JadMixRdFeedWrapper(JdNativeAdapter combineAd) {
        super(combineAd, new JadRdFeedWrapper(combineAd));
    }
}
