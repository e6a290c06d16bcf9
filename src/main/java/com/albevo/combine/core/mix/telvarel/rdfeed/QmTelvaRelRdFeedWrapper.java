package com.albevo.combine.core.mix.telvarel.rdfeed;

import ad.adapter.QumengFeedAd;
import com.albevo.combine.core.base.rdfeed.wrapper.QmRdFeedWrapper;

/** A Qumeng self-rendered feed ad as the launch ad, shown by QmRdFeedWrapper. */
public class QmTelvaRelRdFeedWrapper extends TelvaRelRdFeedAdWrapper<QumengFeedAd> {

    public QmTelvaRelRdFeedWrapper(QumengFeedAd combineAd) {
        super(combineAd, new QmRdFeedWrapper(combineAd));
    }
}
