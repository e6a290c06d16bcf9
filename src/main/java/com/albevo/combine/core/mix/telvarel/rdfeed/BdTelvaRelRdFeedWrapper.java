package com.albevo.combine.core.mix.telvarel.rdfeed;

import ad.adapter.BaiduFeedAd;
import com.albevo.combine.core.base.rdfeed.wrapper.BdRdFeedWrapper;

/** A Baidu self-rendered feed ad as the launch ad, shown by BdRdFeedWrapper. */
public class BdTelvaRelRdFeedWrapper extends TelvaRelRdFeedAdWrapper<BaiduFeedAd> {

    public BdTelvaRelRdFeedWrapper(BaiduFeedAd combineAd) {
        super(combineAd, new BdRdFeedWrapper(combineAd));
    }
}
