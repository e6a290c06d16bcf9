/*
 * Adapts an SDK interstitial load callback so that both outcomes reach
 * InterstitialAdController.onLoadResult, together with the wrapped listener and load type. For
 * NO_AD_SHOW loads the wrapped listener is never called, and the controller retries showing the ad
 * instead.
 */
package com.brirarix.reader.ad

import com.brirarix.ad.mediation.interstitial.IMInterstitialLoaderListener
import com.brirarix.ad.mediation.interstitial.MInterstitial

class InterLoadCallback(
    private val listener: IMInterstitialLoaderListener<MInterstitial>?,
    private val loadType: LoadType,
) : IMInterstitialLoaderListener<MInterstitial> {
    override fun onAdLoadSuccess(result: List<MInterstitial>?) {
        InterstitialAdController.onLoadResult(
            true,
            adList = result,
            listener = listener,
            loadType = loadType,
        )
    }

    override fun onAdLoadFail(failReason: String?, failDetail: String?) {
        InterstitialAdController.onLoadResult(
            false,
            failReason = failReason,
            failDetail = failDetail,
            listener = listener,
            loadType = loadType,
        )
    }
}
