package com.albevo.combine.strategy.zallero

import app.ad.nativeinterstitial.KsNativeInterstitialAd
import app.ad.nativeinterstitial.TtNativeInterstitialAd
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.base.zallero.wrapper.KsZalleRoWrapper
import com.albevo.combine.core.base.zallero.wrapper.TtZalleRoWrapper
import com.albevo.combine.core.base.zallero.wrapper.ZalleRoWrapper
import com.albevo.combine.strategy.AbsLoadListenerDelegate

/**
 * Stock reuse for rewarded interstitial ads, which only Kuaishou and CSJ ("ocean_engine") serve.
 */
class ZalleRoLoadListenerDelegate(
    listener: ZalleRoAdLoadListener,
    groupId: Int,
    requestHash: String,
) : AbsLoadListenerDelegate<ZalleRoWrapper<*>>(listener, groupId, requestHash),
    ZalleRoAdLoadListener {
    /** Any other source gives null, so its ad is dropped from stock. */
    override fun produceWrapper(combineAd: ICombineAd<*>): ZalleRoWrapper<*>? {
        return when (combineAd.adModel.adSource) {
            "ks" -> KsZalleRoWrapper(combineAd as KsNativeInterstitialAd)
            "ocean_engine" -> TtZalleRoWrapper(combineAd as TtNativeInterstitialAd)
            else -> null
        }
    }
}
