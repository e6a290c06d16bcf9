package com.albevo.combine.core.mix.telvarel.rdfeed;

import ad.adapter.JdNativeAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.JadRdFeedWrapper;

/** A JD self-rendered feed ad as the launch ad, shown by JadRdFeedWrapper. */
public class JadTelvaRelRdFeedWrapper extends TelvaRelRdFeedAdWrapper<JdNativeAdapter> {

    public JadTelvaRelRdFeedWrapper(JdNativeAdapter combineAd) {
        super(combineAd, new JadRdFeedWrapper(combineAd));
    }
}
