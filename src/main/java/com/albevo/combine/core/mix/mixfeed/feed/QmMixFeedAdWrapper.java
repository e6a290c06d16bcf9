package com.albevo.combine.core.mix.mixfeed.feed;

import ad.feed2.QumengFeedAd;
import com.albevo.combine.core.base.feed.wrapper.QmFeedAdWrapper;

/** A Qumeng template feed ad in a mixed feed, shown by QmFeedAdWrapper. */
public class QmMixFeedAdWrapper extends MixExpressFeedAdWrapper<QumengFeedAd> {

    public QmMixFeedAdWrapper(QumengFeedAd combineAd) {
        super(combineAd, new QmFeedAdWrapper(combineAd));
    }
}
