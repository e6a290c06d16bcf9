package com.albevo.combine.strategy.telvarel

import app.ad.AdWrapperFactory
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.mix.telvarel.TelvaRelAdWrapper
import com.albevo.combine.strategy.AbsLoadListenerDelegate

/**
 * Stock reuse for mixed splash ads; produceWrapper decides both stock availability and the wrapper delivered.
 */
class TelvaRelAdLoadListenerDelegate(
    listener: TelvaRelAdLoadListener,
    groupId: Int,
    requestHash: String,
) : AbsLoadListenerDelegate<TelvaRelAdWrapper<*>>(listener, groupId, requestHash),
    TelvaRelAdLoadListener {
    /** A null wrapper makes the ad count as unusable, so it is dropped from stock. */
    override fun produceWrapper(combineAd: ICombineAd<*>): TelvaRelAdWrapper<*>? {
        return AdWrapperFactory.createTelvaRelWrapper(combineAd)
    }
}
