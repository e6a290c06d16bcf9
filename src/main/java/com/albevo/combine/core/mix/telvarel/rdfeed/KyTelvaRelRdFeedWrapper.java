package com.albevo.combine.core.mix.telvarel.rdfeed;

import ad.adapter.KyRdFeedAd;
import com.albevo.combine.core.base.rdfeed.wrapper.KyRdFeedWrapper;

/** An in-house (Ky) self-rendered feed ad as the launch ad, shown by KyRdFeedWrapper. */
public class KyTelvaRelRdFeedWrapper extends TelvaRelRdFeedAdWrapper<KyRdFeedAd> {

    public KyTelvaRelRdFeedWrapper(KyRdFeedAd combineAd) {
        super(combineAd, new KyRdFeedWrapper(combineAd));
    }
}
