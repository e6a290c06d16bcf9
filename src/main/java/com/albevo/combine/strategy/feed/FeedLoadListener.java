package com.albevo.combine.strategy.feed;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.core.base.feed.wrapper.FeedAdWrapper;

/** The result of a template feed request. */
public interface FeedLoadListener extends ILoadListener<FeedAdWrapper<?>> {
}
