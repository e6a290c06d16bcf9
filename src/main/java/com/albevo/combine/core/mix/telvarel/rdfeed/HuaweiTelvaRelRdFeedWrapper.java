package com.albevo.combine.core.mix.telvarel.rdfeed;

import ad.adapter.HuaweiNativeAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.HuaweiRdFeedWrapper;

/** A Huawei self-rendered feed ad as the launch ad, shown by HuaweiRdFeedWrapper. */
public class HuaweiTelvaRelRdFeedWrapper extends TelvaRelRdFeedAdWrapper<HuaweiNativeAdapter> {

    public HuaweiTelvaRelRdFeedWrapper(HuaweiNativeAdapter combineAd) {
        super(combineAd, new HuaweiRdFeedWrapper(combineAd));
    }
}
