package com.albevo.combine.strategy.splash

import app.ad.AdWrapperFactory
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.base.splash.wrapper.SplashWrapper
import com.albevo.combine.strategy.AbsLoadListenerDelegate

/**
 * Stock reuse for splash ads; produceWrapper decides both stock availability and the wrapper delivered.
 */
class SplashLoadListenerDelegate(
    listener: SplashLoadListener,
    groupId: Int,
    requestHash: String,
) : AbsLoadListenerDelegate<SplashWrapper<*>>(listener, groupId, requestHash),
    SplashLoadListener {
    /** A null wrapper makes the ad count as unusable, so it is dropped from stock. */
    override fun produceWrapper(combineAd: ICombineAd<*>): SplashWrapper<*>? {
        return AdWrapperFactory.createSplashWrapper(combineAd)
    }
}
