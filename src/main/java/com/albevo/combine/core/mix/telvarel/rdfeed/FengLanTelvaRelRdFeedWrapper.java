package com.albevo.combine.core.mix.telvarel.rdfeed;

import ad.adapter.GaltedorFeedAd;
import com.albevo.combine.core.base.rdfeed.wrapper.FengLanRdFeedWrapper;

/** A FengLan self-rendered feed ad as the launch ad, shown by FengLanRdFeedWrapper. */
public class FengLanTelvaRelRdFeedWrapper extends TelvaRelRdFeedAdWrapper<GaltedorFeedAd> {

    public FengLanTelvaRelRdFeedWrapper(GaltedorFeedAd combineAd) {
        super(combineAd, new FengLanRdFeedWrapper(combineAd));
    }
}
