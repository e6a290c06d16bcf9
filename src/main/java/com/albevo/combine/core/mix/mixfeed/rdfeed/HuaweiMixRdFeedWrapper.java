package com.albevo.combine.core.mix.mixfeed.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.HuaweiRdFeedWrapper;

import ad.adapter.HuaweiNativeAdapter;

/** A Huawei self-rendered feed ad in a mixed feed, rendered by HuaweiRdFeedWrapper. */
public class HuaweiMixRdFeedWrapper extends MixRdFeedAdWrapper<HuaweiNativeAdapter> {

    public HuaweiMixRdFeedWrapper(HuaweiNativeAdapter combineAd) {
        super(combineAd, new HuaweiRdFeedWrapper(combineAd));
    }
}
