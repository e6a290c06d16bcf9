/*
 * Maps the Octopus interstitial SDK's callbacks for one request onto an OctopusInterstitialAd
 * wrapper. Load results reach ZhangyuInterstitialLoader's handler as what=3 messages carrying the
 * wrapper, and the request stage is tracked. Click, close and show go to the wrapper's exposure
 * listener and are tracked as well. onAdLoaded reads the bid price from combineAd.ad, which the
 * loader sets before loading starts.
 */
package com.albevo.combine.core.base.interstitial.loader

import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.player.services.base.Apps
import com.octopus.ad.InterstitialAdListener
import ad.interstitial.OctopusInterstitialAd
import ad.exposure.CacheKey

/**
 * Keeps the model, bidding flag and config needed for pricing and filtering, plus the loader whose
 * handler and isChanged check decide how results are reported.
 */
class ZhangyuInterstitialListener(
    private val adModel: AdModel,
    private val biddingEnabled: Boolean,
    private val combineAd: OctopusInterstitialAd,
    private val loader: ZhangyuInterstitialLoader,
    private val config: AdConfigModel
) : InterstitialAdListener {

    override fun onAdClicked() {
        val listener = combineAd.exposureListener
        listener?.onAdClick(combineAd)
        TrackFunnel.track(
            combineAd,
            Apps.getAppContext().getString(R.string.ad_stage_click),
            "",
            ""
        )
    }

    override fun onAdClosed() {
        TrackFunnel.trackClose(combineAd)
        val listener = combineAd.exposureListener
        listener?.onAdClose(combineAd)
    }

    /**
     * The SDK supplies only a numeric code, so its decimal text is used as the message; code 3
     * becomes "3". After show, onExposureFailed receives CacheKey(4000, message). Anything but a
     * true result, including a missing listener, falls through to onAdRenderError. Before show,
     * the failure is posted as what=3.
     */
    override fun onAdFailedToLoad(errorCode: Int) {
        combineAd.succeed = false
        val errorMessage = errorCode.toString()
        if (combineAd.callExposed) {
            val exposureFailed = combineAd.exposureListener
            if (exposureFailed?.onExposureFailed(CacheKey(4000, errorMessage)) != true) {
                val listener2 = combineAd.exposureListener
                listener2?.onAdRenderError(combineAd, errorMessage)
            }
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_exposure),
                errorMessage,
                ""
            )
        } else {
            val handler = loader.handler
            val msg = handler.obtainMessage(3, combineAd)
            handler.sendMessage(msg)
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                errorMessage,
                ""
            )
        }
    }

    override fun onAdLoaded() {
        // With bidding on, the price is read from the SDK ad stored on the wrapper, and is 0f when
        // none is set. Without bidding, the fixed adModel price is used.
        val price = if (biddingEnabled) {
            combineAd.ad?.price ?: 0f
        } else {
            adModel.price
        }
        combineAd.price = price.toFloat()
        // Every loaded ad has its adId overwritten with "0".
        combineAd.adId = "0"
        // A true isChanged result reports the loaded ad as failed with "filter drop". Both paths
        // post one what=3 message, differing only in succeed and the tracked detail.
        if (loader.isChanged(0, config.filterType)) {
            combineAd.succeed = false
            val handler = loader.handler
            val msg = handler.obtainMessage(3, combineAd)
            handler.sendMessage(msg)
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                "filter drop",
                ""
            )
        } else {
            combineAd.succeed = true
            val handler = loader.handler
            val msg = handler.obtainMessage(3, combineAd)
            handler.sendMessage(msg)
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                "",
                ""
            )
        }
    }

    override fun onAdShown() {
        // Here the listener is notified before exposure is reported to the SDK singleton. The
        // succeed flag is then set to true.
        val listener = combineAd.exposureListener
        listener?.onAdExpose(combineAd)
        CombineAdSdk.getInstance().reportExposure(combineAd)
        combineAd.succeed = true
        TrackFunnel.track(
            combineAd,
            Apps.getAppContext().getString(R.string.ad_stage_exposure),
            "",
            ""
        )
    }
}
