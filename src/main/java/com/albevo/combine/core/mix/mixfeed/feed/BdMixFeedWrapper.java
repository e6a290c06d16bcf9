package com.albevo.combine.core.mix.mixfeed.feed;

import ad.feed2.BaiduExpressFeedAd;
import com.albevo.combine.core.base.feed.wrapper.BdFeedAdWrapper;

/** A Baidu template feed ad in a mixed feed, shown by BdFeedAdWrapper. */
public class BdMixFeedWrapper extends MixExpressFeedAdWrapper<BaiduExpressFeedAd> {

    public BdMixFeedWrapper(BaiduExpressFeedAd combineAd) {
        super(combineAd, new BdFeedAdWrapper(combineAd));
    }
}
