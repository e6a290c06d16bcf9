package com.albevo.combine.core.mix.telvarel.rdfeed;

import ad.adapter.MintegralFeedAd;
import com.albevo.combine.core.base.rdfeed.wrapper.MTGRdFeedWrapper;

/** A Mintegral self-rendered feed ad as the launch ad, shown by MTGRdFeedWrapper. */
public class MTGTelvaRelRdFeedWrapper extends TelvaRelRdFeedAdWrapper<MintegralFeedAd> {

    public MTGTelvaRelRdFeedWrapper(MintegralFeedAd combineAd) {
        super(combineAd, new MTGRdFeedWrapper(combineAd));
    }
}
