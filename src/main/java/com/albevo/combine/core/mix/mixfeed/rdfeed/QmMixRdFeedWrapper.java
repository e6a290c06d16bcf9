package com.albevo.combine.core.mix.mixfeed.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.QmRdFeedWrapper;

import ad.adapter.QumengFeedAd;

/** A Qumeng self-rendered feed ad in a mixed feed, rendered by QmRdFeedWrapper. */
public class QmMixRdFeedWrapper extends MixRdFeedAdWrapper<QumengFeedAd> {

    public QmMixRdFeedWrapper(QumengFeedAd combineAd) {
        super(combineAd, new QmRdFeedWrapper(combineAd));
    }
}
