package com.albevo.combine.core.mix.mixfeed.feed;

import ad.feed2.NativeExpressAd;
import com.albevo.combine.core.base.feed.wrapper.LxFeedWrapper;

/** A LX template feed ad in a mixed feed, shown by LxFeedWrapper. */
public class LxMixFeedWrapper extends MixExpressFeedAdWrapper<NativeExpressAd> {

    public LxMixFeedWrapper(NativeExpressAd combineAd) {
        super(combineAd, new LxFeedWrapper(combineAd));
    }
}
