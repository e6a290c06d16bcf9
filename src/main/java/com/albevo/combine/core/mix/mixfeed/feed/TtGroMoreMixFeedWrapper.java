package com.albevo.combine.core.mix.mixfeed.feed;

import ad.feed2.ToutiaoFeedAd;
import com.albevo.combine.core.base.feed.wrapper.TtGroMoreFeedAdWrapper;

/** A GroMore template feed ad in a mixed feed, shown by TtGroMoreFeedAdWrapper. */
public class TtGroMoreMixFeedWrapper extends MixExpressFeedAdWrapper<ToutiaoFeedAd> {

    public TtGroMoreMixFeedWrapper(ToutiaoFeedAd combineAd) {
        super(combineAd, new TtGroMoreFeedAdWrapper(combineAd));
    }
}
