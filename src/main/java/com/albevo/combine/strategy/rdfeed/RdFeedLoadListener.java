package com.albevo.combine.strategy.rdfeed;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.core.base.rdfeed.wrapper.RdFeedWrapper;

/** The result of a self-rendered feed request. */
public interface RdFeedLoadListener extends ILoadListener<RdFeedWrapper<?>> {
}
