package com.albevo.combine.core.mix.mixfeed.feed;

import ad.feed2.ToutiaoExpressFeedAd;
import com.albevo.combine.core.base.feed.wrapper.TtFeedAdWrapper;

/** A CSJ (ocean engine) template feed ad in a mixed feed, shown by TtFeedAdWrapper. */
public class TtMixFeedWrapper extends MixExpressFeedAdWrapper<ToutiaoExpressFeedAd> {

    public TtMixFeedWrapper(ToutiaoExpressFeedAd combineAd) {
        super(combineAd, new TtFeedAdWrapper(combineAd));
    }
}
