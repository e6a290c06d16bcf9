package com.albevo.combine.core.mix.mixfeed.feed;

import ad.feed2.AlbevoFeedAd;
import com.albevo.combine.core.base.feed.wrapper.KyFeedAdWrapper;

/** An in-house (Ky) template feed ad in a mixed feed, shown by KyFeedAdWrapper. */
public class KyMixFeedAdWrapper extends MixExpressFeedAdWrapper<AlbevoFeedAd> {

    public KyMixFeedAdWrapper(AlbevoFeedAd combineAd) {
        super(combineAd, new KyFeedAdWrapper(combineAd));
    }
}
