package com.albevo.combine.core.mix.telvarel.rdfeed;

import ad.adapter.TanxFeedAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.TanxRdFeedWrapper;

/** A Tanx self-rendered feed ad as the launch ad, shown by TanxRdFeedWrapper. */
public class TanxTelvaRelRdFeedWrapper extends TelvaRelRdFeedAdWrapper<TanxFeedAdapter> {

    public TanxTelvaRelRdFeedWrapper(TanxFeedAdapter combineAd) {
        super(combineAd, new TanxRdFeedWrapper(combineAd));
    }
}
