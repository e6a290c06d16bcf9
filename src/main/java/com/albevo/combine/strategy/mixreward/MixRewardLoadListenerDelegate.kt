package com.albevo.combine.strategy.mixreward

import app.ad.AdWrapperFactory
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.mix.reward.RewardWrapper
import com.albevo.combine.strategy.AbsLoadListenerDelegate

/**
 * Stock reuse for reward ads; produceWrapper decides both stock availability and the wrapper delivered.
 */
class MixRewardLoadListenerDelegate(
    listener: MixRewardAdLoadListener,
    groupId: Int,
    requestHash: String,
) : AbsLoadListenerDelegate<RewardWrapper<*>>(listener, groupId, requestHash),
    MixRewardAdLoadListener {
    /** A null wrapper makes the ad count as unusable, so it is dropped from stock. */
    override fun produceWrapper(combineAd: ICombineAd<*>): RewardWrapper<*>? {
        return AdWrapperFactory.createRewardWrapper(combineAd)
    }
}
