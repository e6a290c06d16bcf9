package com.albevo.combine.core.mix.telvarel.rdfeed;

import ad.adapter.TouTiaoFeedAd;
import com.albevo.combine.core.base.rdfeed.wrapper.TTRdFeedWrapper;

/** A CSJ (ocean engine) self-rendered feed ad as the launch ad, shown by TTRdFeedWrapper. */
public class TtTelvaRelRdFeedWrapper extends TelvaRelRdFeedAdWrapper<TouTiaoFeedAd> {

    public TtTelvaRelRdFeedWrapper(TouTiaoFeedAd combineAd) {
        super(combineAd, new TTRdFeedWrapper(combineAd));
    }
}
