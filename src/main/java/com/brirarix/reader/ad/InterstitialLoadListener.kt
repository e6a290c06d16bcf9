/*
 * Adapts SDK load callbacks into InterstitialAdManager.notifyLoadResult. It passes along the
 * optional delegate and the load type, so the manager can either resume a pending show or forward
 * the result.
 */
package com.brirarix.reader.ad

import com.brirarix.ad.mediation.interstitial.IMInterstitialLoaderListener
import com.brirarix.ad.mediation.interstitial.MInterstitial

class InterstitialLoadListener(
    val delegate: IMInterstitialLoaderListener<MInterstitial>?,
    val loadType: LoadType
) : IMInterstitialLoaderListener<MInterstitial> {

    override fun onAdLoadFail(errorCode: String?, errorMsg: String?) {
        InterstitialAdManager.notifyLoadResult(
            success = false,
            ads = null,
            code = errorCode,
            msg = errorMsg,
            listener = delegate,
            type = loadType,
        )
    }

    override fun onAdLoadSuccess(ads: List<MInterstitial>?) {
        // Success carries no code or message, so the defaults are used.
        InterstitialAdManager.notifyLoadResult(
            success = true,
            ads = ads,
            listener = delegate,
            type = loadType,
        )
    }
}
