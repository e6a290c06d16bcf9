/*
 * Requests a Baidu express interstitial and turns its callbacks into a BaiduInterstitial result
 * for the AdLoader's handler. doLoad builds the result object, tracks the call-request stage when
 * collection is on, then sets up and starts ExpressInterstitialAd. Each load outcome (loaded,
 * filtered, failed or no fill) sets succeed and posts a message with code 3 that carries the
 * result. Later callbacks on the same listener handle exposure, click, close and exposure failure,
 * forwarding them to the result's exposureListener, its lossHelper and TrackFunnel. The adActive
 * flag is shared by every request made through this loader instance.
 */
package com.albevo.combine.core.base.interstitial.loader

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import ad.base.AdLoader
import ad.interstitial.BaiduInterstitial
import ad.exposure.CacheKey
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.baidu.mobads.sdk.api.RequestParameters
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.analysis.AnalysisFactory
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.utils.AdSdkUtils
import com.albevo.combine.utils.CombineLog
import com.albevo.player.services.base.Apps
import text.TextBuilder
import org.json.JSONObject

class BdInterstitialLoader(context: Context, requestHash: String, json: JSONObject?, mHandler: Handler) : AdLoader(context, requestHash, json, mHandler) {

    override fun getSdkName(): String? {
        return "baidu"
    }

    /**
     * Set after the first close is handled, so repeated onAdClose callbacks forward and track the
     * close only once. It lives on the loader and not on each ad, so it stays true for any later
     * doLoad on the same instance.
     */
    var adActive = false

    /**
     * Returns as soon as load() is called; the outcome arrives later through the listener below.
     */
    override fun doLoad(adModel: AdModel, isBidding: Boolean, useBidPrice: Boolean, config: AdConfigModel) {
        val combineAd = BaiduInterstitial(startTime, config, adModel, slotId, requestId, extra, isBidding, useBidPrice)
        combineAd.config = config
        if (config.isCollectionEnable) {
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_call_request),
                "",
                ""
            )
        }
        val ad = ExpressInterstitialAd(context, adModel.adId)
        ad.setRequestParameters(RequestParameters.Builder().downloadAppConfirmPolicy(2).build())
        ad.setDialogFrame(true)
        ad.setLoadListener(object: ExpressInterstitialListener {
            override fun onAdCacheSuccess() {
            }

            override fun onAdCacheFailed() {
            }

            // On load, the spend time since startTime is logged, then the native ad is attached
            // before price, analysis info and the filter decision are set.
            override fun onADLoaded() {
                val builder = TextBuilder.create("load succeed-->\tadId:")
                TextBuilder.appendAdId(adModel, builder, "\tspendTime->")
                builder.append(SystemClock.elapsedRealtime() - startTime)
                CombineLog.logTaggedInfoOrError(
                    "BdInterstitialLoader",
                    builder.toString()
                )
                combineAd.ad = ad
                var finalPrice = adModel.price
                // With useBidPrice the price comes from the SDK's ecpmLevel, so "350" becomes
                // 350.0f. If the conversion throws, the error is logged and adModel.price is kept.
                if (useBidPrice) {
                    try {
                        finalPrice = ad.ecpmLevel.toFloat()
                    } catch (e: Exception) {
                        CombineLog.logTaggedInfoOrError(
                            "BdInterstitialLoader",
                            TextBuilder.create("baidu ecpm error not num:").append(ad.ecpmLevel).toString()
                        )
                    }
                }
                combineAd.price = finalPrice
                val analysisModel =
                    AnalysisFactory.create("baidu").getInterstitialAnalysisModel(ad)
                combineAd.analysisInfo = analysisModel
                combineAd.adId = "0"
                // When isChanged reports a change for the filter type, the loaded ad stays
                // attached but is posted as failed and tracked as "filter drop". Both branches
                // post the same message code, so a receiver can tell them apart only by succeed.
                if (this@BdInterstitialLoader.isChanged(
                        0,
                        config.filterType
                    )
                ) {
                    combineAd.succeed = false
                    handler.sendMessage(
                        handler.obtainMessage(
                            3,
                            combineAd
                        )
                    )
                    TrackFunnel.track(
                        combineAd,
                        Apps.getAppContext().getString(R.string.ad_stage_request),
                        "filter drop",
                        ""
                    )
                } else {
                    combineAd.succeed = true
                    handler.sendMessage(
                        handler.obtainMessage(
                            3,
                            combineAd
                        )
                    )
                    TrackFunnel.track(
                        combineAd,
                        Apps.getAppContext().getString(R.string.ad_stage_request),
                        "",
                        ""
                    )
                }
            }

            // Exposure marks the ad as succeeded again and reports it. It then gives
            // lossHelper.showDelayed a callback that closes through the exposure listener, and
            // only after that notifies onAdExpose.
            override fun onADExposed() {
                CombineLog.logTaggedInfoOrError("BdInterstitialLoader", "bd Interstitial onExpose")
                combineAd.succeed = true
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_exposure),
                    "",
                    ""
                )
                CombineAdSdk.getInstance().reportExposure(combineAd)
                val adHelper = combineAd.lossHelper
                adHelper.showDelayed(
                    config,
                    combineAd
                ) {
                    combineAd.exposureListener.onAdClose(combineAd)
                }
                combineAd.exposureListener.onAdExpose(combineAd)
            }

            // The exposure listener gets the first chance through onExposureFailed, and a render
            // error is raised only when that returns false. The lossHelper lifecycle registration
            // is released afterwards.
            override fun onADExposureFailed() {
                combineAd.succeed = false
                if (!combineAd.exposureListener.onExposureFailed(CacheKey(4000, ""))) {
                    combineAd.exposureListener.onAdRenderError(combineAd, "onADExposureFailed")
                }
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_exposure),
                    "onADExposureFailed",
                    ""
                )
                combineAd.lossHelper.unregisterLifecycle()
            }

            override fun onAdClose() {
                if (!adActive) {
                    TrackFunnel.trackClose(combineAd)
                    CombineLog.logTaggedInfoOrError(
                        "BdInterstitialLoader",
                        "bd Interstitial onClose"
                    )
                    combineAd.exposureListener?.onAdClose(combineAd)
                    adActive = true
                }
            }

            // The click is forwarded and tracked first. When isTemplateInterstitialCloseClicked is
            // set, forceClose runs inside runSafely, and the lambda returns null as its result.
            override fun onAdClick() {
                CombineLog.logTaggedInfoOrError("BdInterstitialLoader", "bd Interstitial onClick")
                combineAd.exposureListener.onAdClick(combineAd)
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_click),
                    "",
                    ""
                )
                if (config.isTemplateInterstitialCloseClicked) {
                    // 点击后关闭插屏
                    AdSdkUtils.runSafely {
                        combineAd.forceClose(null)
                        null
                    }
                }
            }

            // The code and message are joined as "code|message", so errorCode 5 with a null
            // errorMsg gives "5|null". That string is logged and tracked, and the ad is posted as
            // failed.
            override fun onAdFailed(errorCode: Int, errorMsg: String?) {
                val s = "$errorCode|$errorMsg"
                LoaderLog.log(
                    "bd Interstitial onAdFailed:", s,
                    "BdInterstitialLoader"
                )
                combineAd.succeed = false
                handler.sendMessage(
                    handler.obtainMessage(
                        3,
                        combineAd
                    )
                )
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_request),
                    s,
                    ""
                )
            }

            // A no-fill result is handled exactly like onAdFailed, using the same message code and
            // the same joined reason string.
            override fun onNoAd(errorCode: Int, errorMsg: String?) {
                val s = "$errorCode|$errorMsg"
                LoaderLog.log(
                    "bd Interstitial onNoAd:", s,
                    "BdInterstitialLoader"
                )
                combineAd.succeed = false
                handler.sendMessage(
                    handler.obtainMessage(
                        3,
                        combineAd
                    )
                )
                // 上报加载失败
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_request),
                    s,
                    ""
                )
            }

            override fun onVideoDownloadSuccess() {
            }

            override fun onVideoDownloadFailed() {
            }

            override fun onLpClosed() {
            }
        })
        // Starts the request only after the listener above is in place, so no callback can arrive
        // without a handler.
        ad.load()
    }
}
