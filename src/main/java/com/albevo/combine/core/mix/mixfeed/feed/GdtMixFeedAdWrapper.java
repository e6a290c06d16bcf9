package com.albevo.combine.core.mix.mixfeed.feed;

import ad.feed2.GdtExpressFeedAd;
import com.albevo.combine.core.base.feed.wrapper.GdtFeedAdWrapper;

/** A GDT template feed ad in a mixed feed, shown by GdtFeedAdWrapper. */
public class GdtMixFeedAdWrapper extends MixExpressFeedAdWrapper<GdtExpressFeedAd> {

    public GdtMixFeedAdWrapper(GdtExpressFeedAd combineAd) {
        super(combineAd, new GdtFeedAdWrapper(combineAd));
    }
}
