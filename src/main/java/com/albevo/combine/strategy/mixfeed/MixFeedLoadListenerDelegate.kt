package com.albevo.combine.strategy.mixfeed

import app.ad.AdWrapperFactory
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.mix.mixfeed.MixFeedAdWrapper
import com.albevo.combine.strategy.AbsLoadListenerDelegate

/**
 * Stock reuse for mixed feed ads; produceWrapper decides both stock availability and the wrapper delivered.
 */
class MixFeedLoadListenerDelegate(
    listener: MixFeedAdLoadListener,
    groupId: Int,
    requestHash: String,
) : AbsLoadListenerDelegate<MixFeedAdWrapper<*>>(listener, groupId, requestHash),
    MixFeedAdLoadListener {
    /** A null wrapper makes the ad count as unusable, so it is dropped from stock. */
    override fun produceWrapper(combineAd: ICombineAd<*>): MixFeedAdWrapper<*>? {
        return AdWrapperFactory.createMixFeedWrapper(combineAd)
    }
}
