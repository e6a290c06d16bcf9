/*
 * Loads a vivo unified interstitial and waits, if needed, until the vivo SDK reports that it is
 * initialised. initSdkIfNeeded starts initialisation with the app id found in ConfigManager's
 * third-party SDK map. doLoad either loads at once or registers a one-shot Observer on AdManager
 * that waits for an init notification naming "vivo". loadVivoAd checks the context and the preload
 * flag, builds AdParams from adId and wxAppId, and creates the SDK ad with a listener. That
 * listener sends load outcomes to the handler as what=3 messages, show, click and close events to
 * the exposure listener, and funnel stages to TrackFunnel.
 */
package com.albevo.combine.core.base.interstitial.loader

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Pair
import com.albevo.combine.AdManager
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.utils.CombineLog
import com.albevo.player.services.base.Apps
import com.lanrenex.toolkits.java.Strings
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener
import ad.base.AdLoader
import ad.exposure.CacheKey
import ad.interstitial.VivoInterstitialAd
import java.util.Observable
import java.util.Observer
import org.json.JSONObject

class VivoInterstitialLoader(
    context: Context,
    requestHash: String,
    extra: JSONObject?,
    mHandler: Handler
) : AdLoader(context, requestHash, extra, mHandler) {

    /**
     * Exposed as a plain Java field. It is null until the first loadVivoAd and is then replaced by
     * each new SDK instance.
     */
    @JvmField
    var vivoAd: UnifiedVivoInterstitialAd? = null

    override fun initSdkIfNeeded() {
        if (!AdManager.getInstance().vivoInit) {
            val thirdSdk = ConfigManager.getInstance().thirdSdk
            // The "vivo" entry is read as a Pair whose first element is the app id. A missing
            // entry passes a null appId to initVivo.
            val pair = thirdSdk["vivo"] as Pair<*, *>?
            val appId = pair?.first as String?
            AdManager.getInstance().initVivo(context, appId)
        }
    }

    override fun getSdkName(): String {
        return "vivo"
    }

    override fun doLoad(
        adModel: AdModel,
        preload: Boolean,
        biddingEnabled: Boolean,
        config: AdConfigModel
    ) {
        val combineAd = VivoInterstitialAd(
            startTime, config, adModel, slotId, requestId, extra, preload, biddingEnabled
        )
        combineAd.config = config
        if (config.isCollectionEnable) {
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_call_request),
                "",
                ""
            )
        }
        if (!AdManager.getInstance().vivoInit) {
            //SDK没初始化
            AdManager.getInstance().addObserver(object : Observer {
                override fun update(o: Observable, arg: Any) {
                    // Assumes AdManager notifies with the SDK name as a String argument.
                    val initSdkName = arg as String
                    if (!Strings.equals(initSdkName, "vivo")) {
                        return
                    }
                    // The observer is removed before loading, so a later "vivo" notification
                    // cannot start this request a second time.
                    AdManager.getInstance().deleteObserver(this)
                    if (AdManager.getInstance().vivoInit) {
                        loadVivoAd(adModel, preload, config, combineAd, biddingEnabled)
                    } else {
                        combineAd.succeed = false
                        val handler = handler
                        val msg = handler.obtainMessage(3, combineAd)
                        handler.sendMessage(msg)
                        val errorMessage =
                            Apps.getAppContext().getString(R.string.error_init_vivo_exception)
                        CombineLog.logTaggedError(
                            "VivoInterstitialLoader",
                            "error message -->$errorMessage"
                        )
                        TrackFunnel.track(
                            combineAd,
                            Apps.getAppContext().getString(R.string.ad_stage_request),
                            "2007|$errorMessage",
                            ""
                        )
                    }
                }
            })
        } else {
            loadVivoAd(adModel, preload, config, combineAd, biddingEnabled)
        }
    }

    fun loadVivoAd(
        adModel: AdModel,
        preload: Boolean,
        config: AdConfigModel,
        combineAd: VivoInterstitialAd,
        biddingEnabled: Boolean
    ) {
        // As with the other checks, each rejection marks the wrapper failed, posts it as what=3
        // and returns before any SDK object is created. The context check comes first.
        if (context !is Activity) {
            combineAd.succeed = false
            val handler = handler
            val msg = handler.obtainMessage(3, combineAd)
            handler.sendMessage(msg)
            val errorMessage =
                Apps.getAppContext().getString(R.string.error_illegal_context)
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                "2011|$errorMessage",
                ""
            )
            return
        }
        if (preload) {
            combineAd.succeed = false
            val handler = handler
            val msg = handler.obtainMessage(3, combineAd)
            handler.sendMessage(msg)
            val errorMessage =
                Apps.getAppContext().getString(R.string.error_not_support_preload)
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                "2010|$errorMessage",
                ""
            )
            return
        }
        val adId = adModel.adId
        val builder = AdParams.Builder(adId)
        val wxAppid = ConfigManager.getInstance().wxAppId
        builder.setWxAppid(wxAppid)
        val adParams = builder.build()
        var flowAdRef: UnifiedVivoInterstitialAd? = null
        val adListener = object : UnifiedVivoInterstitialAdListener {
            override fun onAdClick() {
                CombineLog.logTaggedInfo("VivoInterstitialLoader", "vivo splash onAdClick")
                combineAd.exposureListener?.onAdClick(combineAd)
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_click),
                    "",
                    ""
                )
            }

            override fun onAdReady() {
                // The SDK instance is read from this request's own reference, which is assigned
                // before loadAd is called. While it is null, this callback reports nothing.
                val ad = flowAdRef ?: return
                combineAd.ad = ad
                // With bidding on, the price comes from the SDK instance and is converted to
                // Float. Otherwise the configured adModel price is used.
                if (biddingEnabled) {
                    combineAd.price = ad.price.toFloat()
                } else {
                    combineAd.price = adModel.price
                }
                // A true isChanged result turns a ready ad into a failure tagged "filter drop".
                // Either way the loader receives exactly one what=3 message.
                if (isChanged(0, config.filterType)) {
                    combineAd.succeed = false
                    val handler = handler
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
                    val handler = handler
                    val msg = handler.obtainMessage(3, combineAd)
                    handler.sendMessage(msg)
                    TrackFunnel.track(
                        combineAd,
                        Apps.getAppContext().getString(R.string.ad_stage_request),
                        "",
                        ""
                    )
                }
                CombineLog.logTaggedInfo("VivoInterstitialLoader", "vivo interstitial onAdReady")
            }

            override fun onAdShow() {
                // Show marks the wrapper successful and reports exposure to the SDK singleton
                // before notifying the listener and tracking.
                combineAd.succeed = true
                CombineAdSdk.getInstance().reportExposure(combineAd)
                combineAd.exposureListener?.onAdExpose(combineAd)
                CombineLog.logTaggedInfo("VivoInterstitialLoader", "vivo interstitial onAdShow")
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_exposure),
                    "",
                    ""
                )
            }

            override fun onAdClose() {
                // The listener is notified before the close is tracked.
                combineAd.exposureListener?.onAdClose(combineAd)
                TrackFunnel.trackClose(combineAd)
            }

            override fun onAdFailed(vivoAdError: VivoAdError?) {
                combineAd.succeed = false
                // A failure after show, with a listener present, goes to onExposureFailed and is
                // not posted to the handler. A null error is tracked as "null|null" but passed on
                // as CacheKey(-1, ""). Every other case, including callExposed with no listener,
                // is posted as what=3 and tracked at the request stage.
                if (combineAd.callExposed && combineAd.exposureListener != null) {
                    TrackFunnel.track(
                        combineAd,
                        Apps.getAppContext().getString(R.string.ad_stage_exposure),
                        "${vivoAdError?.code}|${vivoAdError?.msg}",
                        ""
                    )
                    val exposureFailed = combineAd.exposureListener
                    exposureFailed?.onExposureFailed(
                        CacheKey(
                            vivoAdError?.code ?: -1,
                            vivoAdError?.msg ?: ""
                        )
                    )
                } else {
                    val handler = handler
                    val msg = handler.obtainMessage(3, combineAd)
                    handler.sendMessage(msg)
                    TrackFunnel.track(
                        combineAd,
                        Apps.getAppContext().getString(R.string.ad_stage_request),
                        "${vivoAdError?.code}|${vivoAdError?.msg}",
                        ""
                    )
                }
            }
        }
        // The cast holds because non-Activity contexts returned earlier in this method.
        val flowInterstitialAd = UnifiedVivoInterstitialAd(
            context as Activity,
            adParams,
            adListener
        )
        // onAdReady depends on this reference being set before loading starts.
        flowAdRef = flowInterstitialAd
        // The public field is assigned before loading, so it already points to this instance while
        // callbacks arrive.
        vivoAd = flowInterstitialAd
        flowInterstitialAd.loadAd()
    }
}
