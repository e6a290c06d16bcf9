package com.albevo.combine.core.mix.mixfeed.feed;

import ad.feed2.VivoFeedAd;
import com.albevo.combine.core.base.feed.wrapper.VivoFeedAdWrapper;

/** A vivo template feed ad in a mixed feed, shown by VivoFeedAdWrapper. */
public class VivoMixFeedWrapper extends MixExpressFeedAdWrapper<VivoFeedAd> {

    public VivoMixFeedWrapper(VivoFeedAd combineAd) {
        super(combineAd, new VivoFeedAdWrapper(combineAd));
    }
}
