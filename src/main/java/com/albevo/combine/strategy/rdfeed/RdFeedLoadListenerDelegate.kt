package com.albevo.combine.strategy.rdfeed

import app.ad.AdWrapperFactory
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.base.rdfeed.wrapper.RdFeedWrapper
import com.albevo.combine.strategy.AbsLoadListenerDelegate

/**
 * Stock reuse for self-rendered feed ads; produceWrapper decides both stock availability and the wrapper delivered.
 */
class RdFeedLoadListenerDelegate(
    listener: RdFeedLoadListener,
    groupId: Int,
    requestHash: String,
) : AbsLoadListenerDelegate<RdFeedWrapper<*>>(listener, groupId, requestHash),
    RdFeedLoadListener {
    /** A null wrapper makes the ad count as unusable, so it is dropped from stock. */
    override fun produceWrapper(combineAd: ICombineAd<*>): RdFeedWrapper<*>? {
        return AdWrapperFactory.createRdFeedWrapper(combineAd)
    }
}
