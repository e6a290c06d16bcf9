/*
 * Interstitial form of the stock-aware load delegate. Wrappers come from
 * AdWrapperFactory.createInterstitialWrapper, and a null result makes filterAvailable drop the
 * stocked ad.
 */
package com.albevo.combine.strategy.interstitial

import app.ad.AdWrapperFactory
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.base.interstitial.wrapper.InterstitialWrapper
import com.albevo.combine.strategy.AbsLoadListenerDelegate

class InterstitialLoadListenerDelegate(
    listener: InterstitialAdLoadListener,
    groupId: Int,
    requestHash: String,
) : AbsLoadListenerDelegate<InterstitialWrapper<*>>(listener, groupId, requestHash),
    InterstitialAdLoadListener {
    override fun produceWrapper(combineAd: ICombineAd<*>): InterstitialWrapper<*>? {
        return AdWrapperFactory.createInterstitialWrapper(combineAd)
    }
}
