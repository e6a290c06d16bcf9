package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import ad.adapter.QumengFeedAd;
import com.albevo.combine.core.base.rdfeed.wrapper.QmRdFeedWrapper;

/** A Qumeng self-rendered feed ad shown as an interstitial, shown by QmRdFeedWrapper. */
public class QmMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<QumengFeedAd> {

    public QmMixInterstitialRdFeedWrapper(QumengFeedAd combineAd) {
        super(combineAd, new QmRdFeedWrapper(combineAd));
    }
}
