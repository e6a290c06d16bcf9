/*
 * Loads an LX interstitial for one ad model and reports the result to the loader's handler as
 * message 3. doLoad needs an Activity context; with any other context it posts a failure without
 * calling the SDK. The LX listener sets price and succeed on the LxInterstitialAd wrapper when the
 * ad is received. On exposure it binds a dialog unless the group type is "mix_ad", and the
 * dialog's close action runs closeAd. Errors are routed by the wrapper's callExposed flag to
 * either the exposure listener or the load result. The loader's exposed flag is shared by onClosed
 * and closeAd.
 */
package com.albevo.combine.core.base.interstitial.loader

import android.app.Activity
import android.content.Context
import android.os.Handler
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.utils.AdSdkUtils
import com.albevo.combine.utils.ResourceUtils
import com.albevo.player.services.base.Apps
import com.lx.sdk.ads.LXError
import com.lx.sdk.ads.interstitial.LXInterstitial
import com.lx.sdk.ads.interstitial.LXInterstitialEventListener
import com.lanrenex.toolkits.java.Strings
import ad.exposure.CacheKey
import ad.interstitial.LxInterstitialAd
import ad.base.AdLoader
import org.json.JSONObject

class LxInterstitialLoader(
    context: Context,
    requestId: String,
    extra: JSONObject?,
    handler: Handler,
) : AdLoader(context, requestId, extra, handler) {

    /**
     * closeAd reads this flag before close tracking, and both onClosed and closeAd set it.
     */
    var exposed = false

    override fun getSdkName(): String {
        return "lx"
    }

    override fun doLoad(
        adModel: AdModel,
        isBidRequest: Boolean,
        isC2SBidAd: Boolean,
        config: AdConfigModel,
    ) {
        val lxInterstitialAd = LxInterstitialAd(
            startTime, config, adModel, slotId, requestId,
            extra, isBidRequest, isC2SBidAd
        )
        lxInterstitialAd.config = config
        if (config.isCollectionEnable) {
            TrackFunnel.track(
                lxInterstitialAd,
                Apps.getAppContext().getString(R.string.ad_stage_call_request), "", ""
            )
        }

        // Copied to a local val so the Activity smart cast after the check works on a stable
        // value.
        val context = context
        // Without an Activity, the failure is tracked under the call-request stage with the
        // context-cast error text, posted, and the method returns before any SDK object is
        // created.
        if (context !is Activity) {
            lxInterstitialAd.succeed = false
            TrackFunnel.track(
                lxInterstitialAd,
                ResourceUtils.getString(R.string.ad_stage_call_request),
                ResourceUtils.getString(R.string.error_context_cast_error), ""
            )
            // Message 3 hands the load result back to the loader
            handler.sendMessage(handler.obtainMessage(3, lxInterstitialAd))
            return
        }
        // The SDK object is stored on the wrapper before loadAD, so onReceive can read its ecpm
        // through combineAd.ad.
        lxInterstitialAd.ad = LXInterstitial(
            context,
            adModel.adId,
            LxInterstitialListener(lxInterstitialAd, this, adModel, isC2SBidAd, config)
        )
        (lxInterstitialAd.ad as LXInterstitial).loadAD()
    }

    class LxInterstitialListener(
        private val combineAd: LxInterstitialAd,
        private val loader: LxInterstitialLoader,
        private val adModel: AdModel,
        private val isC2SBidAd: Boolean,
        private val configModel: AdConfigModel,
    ) : LXInterstitialEventListener {

        companion object {
            @JvmStatic
            fun closeAd(combineAd: LxInterstitialAd, loader: LxInterstitialLoader) {
                combineAd.forceClose(null)
                if (loader.exposed) {
                    return
                }
                TrackFunnel.trackClose(combineAd)
                combineAd.exposureListener?.onAdClose(combineAd)
                loader.exposed = true
            }
        }

        override fun onReceive() {
            // Non-C2S ads keep adModel.price. C2S ads use the SDK ecpm, falling back to 0f when
            // the ad or its ecpm is null.
            var adPrice = adModel.price
            if (isC2SBidAd) {
                adPrice = combineAd.ad?.ecpm?.toFloat() ?: 0f
            }
            combineAd.price = adPrice
            combineAd.resultCode = "0"
            // A filter hit posts the wrapper with succeed false and tracks "filter drop".
            // Otherwise it is posted with succeed true.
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

        override fun onClosed() {
            // The flag is set before tracking, so a later closeAd from the dialog does not report
            // the close a second time.
            loader.exposed = true
            TrackFunnel.trackClose(combineAd)
            combineAd.exposureListener?.onAdClose(combineAd)
        }

        override fun onADExposed() {
            combineAd.exposureListener?.onAdExpose(combineAd)
            CombineAdSdk.getInstance().reportExposure(combineAd)
            combineAd.succeed = true
            // The dialog and its close action are bound only when groupType is not "mix_ad".
            if (!Strings.equals(combineAd.adModel.groupType, "mix_ad")) {
                AdSdkUtils.bindDialog(
                    combineAd.dialog, loader.context, combineAd.adModel, combineAd
                ) { closeAd(combineAd, loader) }
            }
            // The extra field carries the wrapper's isGdt value, e.g. "isGdt:true".
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_exposure), "",
                "isGdt:${combineAd.isGdt}"
            )
        }

        override fun onADClicked() {
            combineAd.exposureListener?.onAdClick(combineAd)
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_click), "", ""
            )
        }

        override fun onError(error: LXError?) {
            combineAd.succeed = false
            // A null error gives an empty string. Otherwise it reads message then code, e.g. "no
            // ad|102".
            val errorInfo = if (error == null) "" else "${error.errorMsg}|${error.errorCode}"
            // callExposed separates a failure after a show call from a load failure.
            // onAdRenderError runs when onExposureFailed does not return true, including when the
            // listener is null, in which case neither call happens.
            if (combineAd.callExposed) {
                val callBack = combineAd.exposureListener
                if (callBack?.onExposureFailed(
                        CacheKey(
                            4000,
                            errorInfo
                        )
                    ) != true
                ) {
                    callBack?.onAdRenderError(combineAd, errorInfo)
                }
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_exposure), errorInfo, ""
                )
            } else {
                // A load failure posts the wrapper with succeed false as the load result.
                loader.handler.sendMessage(loader.handler.obtainMessage(3, combineAd))
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_request), errorInfo, ""
                )
            }
        }
    }
}
