package com.albevo.combine.core.mix.mixdraw.feed;

import com.albevo.combine.core.base.draw.wrapper.TtFeedDrawWrapper;

import app.ad.feed.TtFeedAd;

/** A CSJ (ocean engine) draw feed ad in a mixed feed, rendered by TtFeedDrawWrapper. */
public class TtMixFeedDrawWrapper extends MixFeedDrawAdWrapper<TtFeedAd> {

    public TtMixFeedDrawWrapper(TtFeedAd combineAd) {
        super(combineAd, new TtFeedDrawWrapper(combineAd));
    }
}
