package com.albevo.combine.core.mix.telvarel.rdfeed;

import ad.adapter.VivoNativeAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.VivoRdFeedWrapper;

/** A vivo self-rendered feed ad as the launch ad, shown by VivoRdFeedWrapper. */
public class VivoTelvaRelRdFeedWrapper extends TelvaRelRdFeedAdWrapper<VivoNativeAdapter> {

    public VivoTelvaRelRdFeedWrapper(VivoNativeAdapter combineAd) {
        super(combineAd, new VivoRdFeedWrapper(combineAd));
    }
}
