package com.albevo.combine.strategy.mixfeed;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.core.mix.mixfeed.MixFeedAdWrapper;

/** The result of a mixed feed request. */
public interface MixFeedAdLoadListener extends ILoadListener<MixFeedAdWrapper<?>> {
}
