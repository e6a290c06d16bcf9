/*
 * Logs the interstitial's close, exposure and click callbacks through
 * InterstitialAdController.logAd. On exposure it also hands the ad to KMAdSdk.recyclingAd under
 * the INTER_BOOK_CLOSE key.
 */
package com.brirarix.reader.ad

import com.brirarix.ad.mediation.interstitial.IMInterstitialListener
import com.brirarix.ad.mediation.interstitial.MInterstitial
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo
import com.brirarix.ad.sdk.KMAdSdk

class InterstitialEventListener(
    private val interstitial: MInterstitial,
) : IMInterstitialListener {
    override fun onADClose() {
        InterstitialAdController.logAd("onADClose:${MRewardVideo.isRewardSuc(null)}")
    }

    override fun onADExpose() {
        InterstitialAdController.logAd("onADExpose")
        // Runs on exposure rather than on close, so the ad is handed back as soon as it has been
        // seen.
        KMAdSdk.recyclingAd("INTER_BOOK_CLOSE", interstitial)
    }

    override fun onADClick() {
        InterstitialAdController.logAd("onADClick")
    }
}
