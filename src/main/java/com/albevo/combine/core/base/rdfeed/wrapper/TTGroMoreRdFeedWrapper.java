package com.albevo.combine.core.base.rdfeed.wrapper;

import ad.adapter.TouTiaoFeedAd;

/** A GroMore self-rendered feed ad: GroMore hands out CSJ's feed object, so it shows the same way. */
public class TTGroMoreRdFeedWrapper extends TTRdFeedWrapper {

    public TTGroMoreRdFeedWrapper(TouTiaoFeedAd combineAd) {
        super(combineAd);
    }
}
