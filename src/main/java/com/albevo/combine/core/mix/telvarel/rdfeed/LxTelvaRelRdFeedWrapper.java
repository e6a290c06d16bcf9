package com.albevo.combine.core.mix.telvarel.rdfeed;

import ad.adapter.LxNativeAdAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.LxRdFeedWrapper;

/** A LX self-rendered feed ad as the launch ad, shown by LxRdFeedWrapper. */
public class LxTelvaRelRdFeedWrapper extends TelvaRelRdFeedAdWrapper<LxNativeAdAdapter> {

    public LxTelvaRelRdFeedWrapper(LxNativeAdAdapter combineAd) {
        super(combineAd, new LxRdFeedWrapper(combineAd));
    }
}
