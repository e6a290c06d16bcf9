package com.albevo.combine.core.mix.mixfeed.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.BdRdFeedWrapper;

import ad.adapter.BaiduFeedAd;

/** A Baidu self-rendered feed ad in a mixed feed, rendered by BdRdFeedWrapper. */
public class BdMixRdFeedWrapper extends MixRdFeedAdWrapper<BaiduFeedAd> {

    public BdMixRdFeedWrapper(BaiduFeedAd combineAd) {
        super(combineAd, new BdRdFeedWrapper(combineAd));
    }
}
