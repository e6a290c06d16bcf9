package com.albevo.combine.core.mix.mixfeed.feed;

import ad.feed2.KuaishouFeedAd;
import com.albevo.combine.core.base.feed.wrapper.KsFeedAdWrapper;

/** A Kuaishou template feed ad in a mixed feed, shown by KsFeedAdWrapper. */
public class KsMixFeedWrapper extends MixExpressFeedAdWrapper<KuaishouFeedAd> {

    public KsMixFeedWrapper(KuaishouFeedAd combineAd) {
        super(combineAd, new KsFeedAdWrapper(combineAd));
    }
}
