package com.albevo.combine.core.mix.telvarel.rdfeed;

import ad.adapter.KsNativeAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.KsRdFeedWrapper;

/** A Kuaishou self-rendered feed ad as the launch ad, shown by KsRdFeedWrapper. */
public class KsTelvaRelRdFeedWrapper extends TelvaRelRdFeedAdWrapper<KsNativeAdapter> {

    public KsTelvaRelRdFeedWrapper(KsNativeAdapter combineAd) {
        super(combineAd, new KsRdFeedWrapper(combineAd));
    }
}
