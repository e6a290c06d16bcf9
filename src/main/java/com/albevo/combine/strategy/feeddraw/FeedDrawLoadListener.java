package com.albevo.combine.strategy.feeddraw;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.core.base.draw.wrapper.FeedDrawAdWrapper;

/** The result of a draw feed request. */
public interface FeedDrawLoadListener extends ILoadListener<FeedDrawAdWrapper<?>> {
}
