package com.albevo.combine.core.mix.mixfeed.feed;

import ad.feed2.TanxFeedAd;
import com.albevo.combine.core.base.feed.wrapper.TanxFeedAdWrapper;

/** A Tanx template feed ad in a mixed feed, shown by TanxFeedAdWrapper. */
public class TanxMixFeedAdWrapper extends MixExpressFeedAdWrapper<TanxFeedAd> {

    public TanxMixFeedAdWrapper(TanxFeedAd combineAd) {
        super(combineAd, new TanxFeedAdWrapper(combineAd));
    }
}
