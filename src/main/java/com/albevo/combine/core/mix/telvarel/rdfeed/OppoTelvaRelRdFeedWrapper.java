package com.albevo.combine.core.mix.telvarel.rdfeed;

import ad.adapter.OppoNativeAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.OppoRdFeedWrapper;

/** An OPPO self-rendered feed ad as the launch ad, shown by OppoRdFeedWrapper. */
public class OppoTelvaRelRdFeedWrapper extends TelvaRelRdFeedAdWrapper<OppoNativeAdapter> {

    public OppoTelvaRelRdFeedWrapper(OppoNativeAdapter combineAd) {
        super(combineAd, new OppoRdFeedWrapper(combineAd));
    }
}
