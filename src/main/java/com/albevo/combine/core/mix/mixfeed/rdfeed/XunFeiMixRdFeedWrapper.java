package com.albevo.combine.core.mix.mixfeed.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.XunFeiRdFeedWrapper;

import ad.adapter.ShuNativeAdapter;

/** A iFlytek self-rendered feed ad in a mixed feed, rendered by XunFeiRdFeedWrapper. */
public class XunFeiMixRdFeedWrapper extends MixRdFeedAdWrapper<ShuNativeAdapter> {

    public XunFeiMixRdFeedWrapper(ShuNativeAdapter combineAd) {
        super(combineAd, new XunFeiRdFeedWrapper(combineAd));
    }
}
