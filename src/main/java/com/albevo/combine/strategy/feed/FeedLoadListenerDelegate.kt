/*
 * Feed-ad form of the stock-aware load delegate. Wrappers come from
 * AdWrapperFactory.createFeedWrapper, and a null result marks a stocked ad as unusable.
 */
package com.albevo.combine.strategy.feed

import app.ad.AdWrapperFactory
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.base.feed.wrapper.FeedAdWrapper
import com.albevo.combine.strategy.AbsLoadListenerDelegate

class FeedLoadListenerDelegate(
    listener: FeedLoadListener,
    groupId: Int,
    requestHash: String,
) : AbsLoadListenerDelegate<FeedAdWrapper<*>>(listener, groupId, requestHash),
    FeedLoadListener {
    override fun produceWrapper(combineAd: ICombineAd<*>): FeedAdWrapper<*>? {
        return AdWrapperFactory.createFeedWrapper(combineAd)
    }
}
