/*
 * Loads a Beizi interstitial for one ad model and reports the result to the loader's handler as
 * message 3. doLoad builds a BeiziInterstitial wrapper and may track the call-request stage. It
 * then creates the SDK InterstitialAd with a BeiziInterstitialListener and starts the load. The
 * listener fills the wrapper's price, analysis info and succeed flag, then posts the wrapper.
 * Later show, click and close callbacks go to the wrapper's exposureListener and to funnel
 * tracking. The loader's beiziInterstitialAd and exposed fields are shared with the listener.
 */
package com.albevo.combine.core.base.interstitial.loader

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import com.beizi.fusion.InterstitialAd
import com.beizi.fusion.InterstitialAdListener
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.analysis.AnalysisFactory
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.utils.CombineLog
import com.albevo.player.services.base.Apps
import ad.interstitial.BeiziInterstitial
import ad.base.AdLoader
import org.json.JSONObject

class BeiziInterstitialLoader(
    context: Context,
    requestHash: String,
    extra: JSONObject?,
    handler: Handler,
) : AdLoader(context, requestHash, extra, handler) {

    /**
     * Assigned in doLoad before loadAd and read by the listener in onAdLoaded for price, analysis
     * and the wrapper's ad; reading it before doLoad runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var beiziInterstitialAd: InterstitialAd
    /**
     * Set to true by onAdClosed after the first close is handled, so any later close callback
     * returns early and close tracking and onAdClose happen once per loader.
     */
    var exposed = false

    override fun getSdkName(): String {
        return "Beizi"
    }

    override fun doLoad(
        adModel: AdModel,
        isBidRequest: Boolean,
        isC2SBidAd: Boolean,
        config: AdConfigModel,
    ) {
        val beiziInterstitialAdAd = BeiziInterstitial(
            startTime,
            config,
            adModel,
            slotId,
            requestId,
            extra,
            isBidRequest,
            isC2SBidAd
        )
        beiziInterstitialAdAd.config = config
        // Only the call-request stage depends on isCollectionEnable; the request, exposure and
        // click stages in the listener are tracked regardless.
        if (config.isCollectionEnable) {
            TrackFunnel.track(
                beiziInterstitialAdAd,
                Apps.getAppContext().getString(R.string.ad_stage_call_request), "", ""
            )
        }
        // The listener gets this loader so it can reach the handler, startTime and the SDK ad once
        // loading finishes.
        beiziInterstitialAd = InterstitialAd(
            context, adModel.adId, BeiziInterstitialListener(
                beiziInterstitialAdAd,
                this,
                adModel,
                isC2SBidAd,
                config
            ), 5000L, 0
        )
        beiziInterstitialAd.setAdVersion(1)
        beiziInterstitialAd.loadAd()
    }

    class BeiziInterstitialListener(
        private val combineAd: BeiziInterstitial,
        private val loader: BeiziInterstitialLoader,
        private val adModel: AdModel,
        private val isC2SBidAd: Boolean,
        private val configModel: AdConfigModel,
    ) : InterstitialAdListener {

        /**
         * Load failure: the wrapper is posted with succeed false, and the SDK error code is
         * tracked as a string, e.g. 3 becomes "3".
         */
        override fun onAdFailed(errorCode: Int) {
            CombineLog.logTaggedWarn("BeiZiInterstitialLoader", "beizi Interstitial onAdFailed:$errorCode")
            combineAd.succeed = false
            // Message 3 hands the load result back to the loader
            loader.handler.sendMessage(loader.handler.obtainMessage(3, combineAd))
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                errorCode.toString(), ""
            )
        }

        override fun onAdLoaded() {
            // spendTime is SystemClock.elapsedRealtime() minus loader.startTime, e.g. 1800 - 1000
            // logs 800.
            CombineLog.logTaggedWarn("BeiZiInterstitialLoader", "load succeed-->\tadId:${adModel.adId}\tspendTime->${
                SystemClock.elapsedRealtime() - loader.startTime}")
            combineAd.ad = loader.beiziInterstitialAd
            // C2S bids take the price from the SDK's ecpm converted to Float; other ads keep the
            // price configured on adModel.
            if (isC2SBidAd) {
                combineAd.price = loader.beiziInterstitialAd.ecpm.toFloat()
            } else {
                combineAd.price = adModel.price
            }
            combineAd.analysisInfo = AnalysisFactory.create(loader.getSdkName())
                .getInterstitialAnalysisModel(loader.beiziInterstitialAd)
            combineAd.resultCode = "0"
            // When isChanged(0, filterType) is true, the loaded ad is still posted but with
            // succeed false and tracked as "filter drop". Each path in this listener posts message
            // 3 once per callback.
            if (loader.isChanged(0, configModel.filterType)) {
                combineAd.succeed = false
                loader.handler.sendMessage(loader.handler.obtainMessage(3, combineAd))
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_request),
                    "filter drop", ""
                )
            } else {
                combineAd.succeed = true
                loader.handler.sendMessage(loader.handler.obtainMessage(3, combineAd))
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_request), "", ""
                )
            }
        }

        /**
         * Exposure sets succeed true, tracks the exposure stage, reports to CombineAdSdk and then
         * notifies the wrapper's exposureListener, in that order.
         */
        override fun onAdShown() {
            CombineLog.logTaggedWarn("BeiZiInterstitialLoader", "bd Interstitial onExpose")
            combineAd.succeed = true
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_exposure), "", ""
            )
            CombineAdSdk.getInstance().reportExposure(combineAd)
            combineAd.exposureListener.onAdExpose(combineAd)
        }

        override fun onAdClick() {
            CombineLog.logTaggedWarn("BeiZiInterstitialLoader", "bd Interstitial onClick")
            combineAd.exposureListener.onAdClick(combineAd)
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_click), "", ""
            )
        }

        override fun onAdClosed() {
            // The flag is shared across the loader, so a repeated close callback is ignored.
            if (loader.exposed) {
                return
            }
            TrackFunnel.trackClose(combineAd)
            CombineLog.logTaggedWarn("BeiZiInterstitialLoader", "bd Interstitial onClose")
            combineAd.exposureListener?.onAdClose(combineAd)
            loader.exposed = true
        }
    }
}
