package com.albevo.combine.strategy.mixinterstitial

import app.ad.AdWrapperFactory
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.mix.mixinterstitial.MixInterstitialWrapper
import com.albevo.combine.strategy.AbsLoadListenerDelegate

/**
 * Stock reuse for mixed interstitial ads; produceWrapper decides both stock availability and the wrapper delivered.
 */
class MixInterstitialLoadListenerDelegate(
    listener: MixInterstitialAdLoadListener,
    groupId: Int,
    requestHash: String,
) : AbsLoadListenerDelegate<MixInterstitialWrapper<*>>(listener, groupId, requestHash),
    MixInterstitialAdLoadListener {
    /** A null wrapper makes the ad count as unusable, so it is dropped from stock. */
    override fun produceWrapper(combineAd: ICombineAd<*>): MixInterstitialWrapper<*>? {
        return AdWrapperFactory.createMixInterstitialWrapper(combineAd)
    }
}
