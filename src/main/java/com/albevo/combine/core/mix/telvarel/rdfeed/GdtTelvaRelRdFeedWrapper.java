package com.albevo.combine.core.mix.telvarel.rdfeed;

import ad.adapter.GdtFeedAd;
import com.albevo.combine.core.base.rdfeed.wrapper.GdtRdFeedWrapper;

/** A GDT self-rendered feed ad as the launch ad, shown by GdtRdFeedWrapper. */
public class GdtTelvaRelRdFeedWrapper extends TelvaRelRdFeedAdWrapper<GdtFeedAd> {

    public GdtTelvaRelRdFeedWrapper(GdtFeedAd combineAd) {
        super(combineAd, new GdtRdFeedWrapper(combineAd));
    }
}
