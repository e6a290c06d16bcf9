package com.albevo.combine.strategy.mixdraw;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.core.mix.mixfeed.MixFeedAdWrapper;

/** The result of a mixed draw request, delivered as a mixed feed ad. */
public interface MixDrawLoadListener extends ILoadListener<MixFeedAdWrapper<?>> {
}
