/*
 * Loads a Xunfei (iFLY) interstitial for one ad model and reports the result to the loader's
 * handler as message 3. doLoad builds an IflyInterstitialAd wrapper and may track the call-request
 * stage. It sets bid floor, oaid and settle type on the SDK ad, starts loading with a
 * XunfeiInterstitialListener, and stores the SDK ad on the wrapper. The listener sets price and
 * succeed when the ad is received. It routes failures by callExposed to either the exposure
 * listener or the load result, and forwards exposure, click and close. The cancel, confirm and
 * downloading callbacks do nothing.
 */
package com.albevo.combine.core.base.interstitial.loader

import android.content.Context
import android.os.Handler
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.track.TrackFunnel
import com.albevo.player.services.base.Apps
import com.shu.priory.IFLYInterstitialAd
import com.shu.priory.config.AdError
import com.shu.priory.listener.IFLYAdListener
import ad.exposure.CacheKey
import ad.interstitial.IflyInterstitialAd
import ad.base.AdLoader
import org.json.JSONObject

class XunfeiInterstitialLoader(
    context: Context,
    requestId: String,
    extra: JSONObject?,
    handler: Handler,
) : AdLoader(context, requestId, extra, handler) {

    override fun getSdkName(): String {
        return "xunfei"
    }

    override fun doLoad(adModel: AdModel, isBidRequest: Boolean, isC2SBidAd: Boolean, config: AdConfigModel) {
        val iflyInterstitialAd1 = IflyInterstitialAd(
            startTime,
            config,
            adModel,
            slotId,
            requestId,
            extra,
            isBidRequest,
            isC2SBidAd
        )
        iflyInterstitialAd1.config = config
        // Only the call-request stage depends on isCollectionEnable; the listener's stages are
        // tracked regardless.
        if (config.isCollectionEnable) {
            TrackFunnel.track(
                iflyInterstitialAd1,
                Apps.getAppContext().getString(R.string.ad_stage_call_request), "", ""
            )
        }
        // A fixed 0.01 is passed as "bid_floor" whatever adModel.price is.
        val priceInDouble = 0.01

        val pro = IFLYInterstitialAd.createInterstitialAd(context, adModel.adId).apply {
            setParameter("bid_floor", priceInDouble)
            // The oaid comes from ConfigManager's current value at load time.
            setParameter("oaid", ConfigManager.getInstance().oaId)
            setParameter("settle_type", "1")
        }

        pro.loadAd(
            XunfeiInterstitialListener(
                adModel,
                isC2SBidAd,
                iflyInterstitialAd1,
                this,
                config
            )
        )
        // The wrapper keeps the SDK object, and onAdReceive reads its price through combineAd.ad.
        iflyInterstitialAd1.ad = pro
    }

    class XunfeiInterstitialListener(
        private val adModel: AdModel,
        private val isC2SBidAd: Boolean,
        private val combineAd: IflyInterstitialAd,
        private val loader: XunfeiInterstitialLoader,
        private val configModel: AdConfigModel,
    ) : IFLYAdListener {

        override fun onAdExposure() {
            combineAd.exposureListener?.onAdExpose(combineAd)
            CombineAdSdk.getInstance().reportExposure(combineAd)
            combineAd.succeed = true
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_exposure), "", ""
            )
        }

        override fun onAdReceive() {
            // Non-C2S ads use adModel.price as Float. C2S ads take the SDK price times 100, e.g.
            // 1.5 becomes 150f; a null ad or price gives 0f.
            var adPrice = adModel.price.toFloat()
            if (isC2SBidAd) {
                adPrice = (combineAd.ad?.getPrice()?.toFloat() ?: 0f) * 100
            }
            combineAd.price = adPrice
            combineAd.resultCode = "0"
            // A filter hit posts the wrapper with succeed false and tracks "filter drop".
            // Otherwise it is posted with succeed true and tracked with no error text.
            if (loader.isChanged(0, configModel.filterType)) {
                combineAd.succeed = false
                // Message 3 hands the load result back to the loader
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

        override fun onAdFailed(adError: AdError?) {
            combineAd.succeed = false
            // Reads code then description, e.g. "102|no ad". A null adError yields "null|null"
            // through Kotlin string templates.
            val errorInfo = "${adError?.errorCode}|${adError?.errorDescription}"
            // With callExposed set, onAdRenderError runs unless onExposureFailed returns true, and
            // the exposure stage is tracked. Without it, the wrapper is posted as a failed load
            // and the request stage is tracked.
            if (combineAd.callExposed) {
                val callBack = combineAd.exposureListener
                if (callBack?.onExposureFailed(CacheKey(4000, errorInfo)) != true) {
                    callBack?.onAdRenderError(combineAd, errorInfo)
                }
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_exposure), errorInfo, ""
                )
            } else {
                loader.handler.sendMessage(loader.handler.obtainMessage(3, combineAd))
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_request), errorInfo, ""
                )
            }
        }

        /**
         * This listener keeps no once-only flag, so each close callback is tracked and forwarded.
         */
        override fun onAdClose() {
            TrackFunnel.trackClose(combineAd)
            combineAd.exposureListener?.onAdClose(combineAd)
        }

        /**
         * These SDK callbacks are left as no-ops.
         */
        override fun onCancel() {
        }

        override fun onAdClick() {
            combineAd.exposureListener?.onAdClick(combineAd)
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_click), "", ""
            )
        }

        override fun onConfirm() {

        }

        override fun onDownloading() {

        }
    }
}
