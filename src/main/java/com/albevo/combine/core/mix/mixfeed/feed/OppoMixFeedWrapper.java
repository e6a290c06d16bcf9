package com.albevo.combine.core.mix.mixfeed.feed;

import ad.feed2.TemplateFeedAd;
import com.albevo.combine.core.base.feed.wrapper.OppoFeedWrapper;

/** An OPPO template feed ad in a mixed feed, shown by OppoFeedWrapper. */
public class OppoMixFeedWrapper extends MixExpressFeedAdWrapper<TemplateFeedAd> {

    public OppoMixFeedWrapper(TemplateFeedAd combineAd) {
        super(combineAd, new OppoFeedWrapper(combineAd));
    }
}
