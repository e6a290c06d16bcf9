package com.albevo.combine.core.mix.telvarel.rdfeed;

import ad.adapter.ShuNativeAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.XunFeiRdFeedWrapper;

/** An iFlytek self-rendered feed ad as the launch ad, shown by XunFeiRdFeedWrapper. */
public class XunFeiTelvaRelRdFeedWrapper extends TelvaRelRdFeedAdWrapper<ShuNativeAdapter> {

    public XunFeiTelvaRelRdFeedWrapper(ShuNativeAdapter combineAd) {
        super(combineAd, new XunFeiRdFeedWrapper(combineAd));
    }
}
