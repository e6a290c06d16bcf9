package com.albevo.combine.core.mix.mixfeed.feed;

import ad.feed2.JdFeedAd;
import com.albevo.combine.core.base.feed.wrapper.JadFeedAdWrapper;

/** A JD template feed ad in a mixed feed, shown by JadFeedAdWrapper. */
public class JadMixFeedWrapper extends MixExpressFeedAdWrapper<JdFeedAd> {

    public JadMixFeedWrapper(JdFeedAd combineAd) {
        super(combineAd, new JadFeedAdWrapper(combineAd));
    }
}
