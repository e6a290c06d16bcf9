package com.albevo.combine.core.mix.mixdraw.feed;

import com.albevo.combine.core.base.draw.wrapper.KsFeedDrawWrapper;

import app.ad.feed.KsFeedAd2;

/** A Kuaishou draw feed ad in a mixed feed, rendered by KsFeedDrawWrapper. */
public class KsMixFeedDrawWrapper extends MixFeedDrawAdWrapper<KsFeedAd2> {

    public KsMixFeedDrawWrapper(KsFeedAd2 combineAd) {
        super(combineAd, new KsFeedDrawWrapper(combineAd));
    }
}
