package com.albevo.combine.strategy.feeddraw

import app.ad.feed.KsFeedAd2
import app.ad.feed.TtFeedAd
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.base.draw.wrapper.FeedDrawAdWrapper
import com.albevo.combine.core.base.draw.wrapper.KsFeedDrawWrapper
import com.albevo.combine.core.base.draw.wrapper.TtFeedDrawWrapper
import com.albevo.combine.strategy.AbsLoadListenerDelegate

/**
 * Stock reuse for draw feed ads, which only Kuaishou and CSJ ("ocean_engine") serve.
 */
class FeedDrawLoadListenerDelegate(
    listener: FeedDrawLoadListener,
    groupId: Int,
    requestHash: String,
) : AbsLoadListenerDelegate<FeedDrawAdWrapper<*>>(listener, groupId, requestHash),
    FeedDrawLoadListener {
    /** Any other source gives null, so its ad is dropped from stock. */
    override fun produceWrapper(combineAd: ICombineAd<*>): FeedDrawAdWrapper<*>? {
        return when (combineAd.adModel.adSource) {
            "ks" -> KsFeedDrawWrapper(combineAd as KsFeedAd2)
            "ocean_engine" -> TtFeedDrawWrapper(combineAd as TtFeedAd)
            else -> null
        }
    }
}
