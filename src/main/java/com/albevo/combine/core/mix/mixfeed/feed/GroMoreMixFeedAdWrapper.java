package com.albevo.combine.core.mix.mixfeed.feed;

import ad.feed2.GromoreFeedAd;
import com.albevo.combine.core.base.feed.wrapper.GroMoreFeedAdWrapper;

/** A GroMore (split) template feed ad in a mixed feed, shown by GroMoreFeedAdWrapper. */
public class GroMoreMixFeedAdWrapper extends MixExpressFeedAdWrapper<GromoreFeedAd> {

    public GroMoreMixFeedAdWrapper(GromoreFeedAd combineAd) {
        super(combineAd, new GroMoreFeedAdWrapper(combineAd));
    }
}
