/*
 * Connects the HeyTap interstitial SDK's callbacks for one request to the combined ad wrapper.
 * Each callback updates fields on combineAd, forwards the event to its exposureListener when one
 * is set, and records a funnel stage through TrackFunnel. Load outcomes go back to the loader by
 * posting a what=3 message that carries combineAd to the loader's handler. These outcomes are
 * ready, filtered, or failed before show was called. Events after show go only to the exposure
 * listener and to tracking. onAdReady is the one place where the SDK ad, its analysis model and
 * its price are copied onto combineAd.
 */
package com.albevo.combine.core.base.interstitial.loader

import com.heytap.msp.mobad.api.ad.InterstitialAd
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.analysis.AnalysisFactory
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.utils.AdSdkUtils
import com.albevo.combine.utils.MainHandler
import com.albevo.player.services.base.Apps
import ad.interstitial.OppoInterstitialAd

/**
 * Holds what every callback of one request needs: the wrapper, the loader whose handler receives
 * the results, the SDK ad instance, and the bidding flag, model and config used to price and
 * filter it.
 */
class OppoInterstitialListener(
    private val combineAd: OppoInterstitialAd,
    private val loader: OppoInterstitialLoader,
    private val ad: InterstitialAd,
    private val biddingEnabled: Boolean,
    private val adModel: AdModel,
    private val config: AdConfigModel
) : IInterstitialAdListener {

    override fun onAdClick() {
        // The click is tracked even when no exposure listener is attached.
        val listener = combineAd.exposureListener
        listener?.onAdClick(combineAd)
        TrackFunnel.track(
            combineAd,
            Apps.getAppContext().getString(R.string.ad_stage_click),
            "",
            ""
        )
    }

    override fun onAdClose() {
        // The close is recorded before the listener hears of it.
        TrackFunnel.trackClose(combineAd)
        val listener = combineAd.exposureListener
        listener?.onAdClose(combineAd)
    }

    override fun onAdFailed(errorMessage: String?) {
    }

    override fun onAdFailed(errorCode: Int, message: String?) {
        combineAd.succeed = false
        // A failure after show was called is tracked as an exposure-stage error and is not posted
        // to the loader. Otherwise it counts as a load failure and is posted as what=3. The detail
        // reads "code|message", so code 5 with a null message gives "5|null".
        if (combineAd.callExposed) {
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_exposure),
                "$errorCode|$message",
                ""
            )
        } else {
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                "$errorCode|$message",
                ""
            )
            val handler = loader.handler
            val msg = handler.obtainMessage(3, combineAd)
            handler.sendMessage(msg)
        }
    }

    override fun onAdReady() {
        combineAd.ad = ad
        combineAd.analysisInfo =
            AnalysisFactory.create("oppo").getInterstitialAnalysisModel(ad)
        // With bidding on, the price is the SDK's ecpm converted to Float. Otherwise it is the
        // fixed price from adModel.
        if (biddingEnabled) {
            val ecpm = ad.ecpm
            combineAd.price = ecpm.toFloat()
        } else {
            combineAd.price = adModel.price
        }
        // When the loader's isChanged check is true for this filter type, the ready ad is reported
        // as failed with "filter drop". Both branches post the same what=3 message, and only the
        // succeed flag and the tracked detail differ.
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

    override fun onAdShow() {
        // Exposure is reported to the SDK singleton before the listener is told. The succeed flag
        // is set to true even if an earlier failure cleared it.
        CombineAdSdk.getInstance().reportExposure(combineAd)
        val listener = combineAd.exposureListener
        listener?.onAdExpose(combineAd)
        combineAd.succeed = true
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "")

        // Filled in on the main thread after exposure
        MainHandler.mainHandler.post {
            combineAd.decorView = AdSdkUtils.getDecorView()
        }
    }
}
