/*
 * Loads one GDT unified native feed ad through a bidding-capable loader and reports the outcome
 * through the loader's handler. doLoad builds a GdtFeedAd adapter, asks for an S2S token, and then
 * creates the SDK request with FeedAdListener as its callback. The listener fills the adapter's
 * price, ad data and analysis info from the first returned ad, then runs the loader's filter
 * check. It then sets succeed and posts the adapter to the handler. Every outcome, success or
 * failure, posts the same message code and records a request-stage funnel event.
 */
package com.albevo.combine.core.base.rdfeed.loader

import android.content.Context
import android.os.Handler
import ad.adapter.GdtFeedAd
import ad.base.S2sBiddingLoader
import com.albevo.combine.R
import com.albevo.combine.analysis.AnalysisFactory
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.utils.CombineLog
import com.albevo.player.services.base.Apps
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.lanrenex.toolkits.java.Collections
import org.json.JSONObject

class GdtRdFeedLoader(
    context: Context,
    requestHash: String,
    config: JSONObject?,
    mHandler: Handler
) : S2sBiddingLoader(context, requestHash, config, mHandler) {

    override fun getSdkName(): String {
        return "gdt"
    }

    override fun doLoad(
        adModel: AdModel,
        preload: Boolean,
        isBidding: Boolean,
        config: AdConfigModel
    ) {
        // The adapter is the one object carried through the whole request: the listener mutates it
        // and posts it to the handler.
        val adapter = GdtFeedAd(adModel, slotId, requestId, preload, extra, startTime, isBidding)
        adapter.config = config
        if (config.isCollectionEnable) {
            // The call-request funnel stage is recorded only when collection is enabled for this
            // config, while the result stages below are tracked on every path.
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "")
        }
        val listener = FeedAdListener(adModel, adapter, this, isBidding, config)
        // Load with the S2S token when one was obtained
        fetchS2sToken(adapter) {
            // A null callback value means no token was obtained, so the plain constructor is used;
            // otherwise the map's token entry is passed to the SDK.
            val unifiedAD =
                if (it == null) {
                    NativeUnifiedAD(context, adModel.adId, listener)
                } else {
                    NativeUnifiedAD(context, adModel.adId, listener, it["token"])
                }
            // Only one ad is requested, which matches the listener reading just list[0].
            unifiedAD.loadData(1)
        }
    }

    class FeedAdListener(val model: AdModel,
                         val gdtFeedAd: GdtFeedAd,
                         val loader: GdtRdFeedLoader,
                         val isBidding: Boolean,
                         val config: AdConfigModel) : NativeADUnifiedListener {

        override fun onNoAD(adError: AdError) {
            gdtFeedAd.succeed = false
            // The handler is told before the funnel event is recorded, the same order used on
            // every path in this listener.
            loader.handler.sendMessage(loader.handler.obtainMessage(3, gdtFeedAd))
            TrackFunnel.track(gdtFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "${adError.errorCode}|${adError.errorMsg}", "")
        }

        override fun onADLoaded(list: List<NativeUnifiedADData>) {
            if (Collections.isEmpty(list)) {
                val msg: String = Apps.getAppContext().getString(R.string.error_single_request_data_empty)
                CombineLog.logTaggedInfo("GdtRdFeedLoader", "load error-->\tmessage:$msg\tadId:${model.adId}")
                gdtFeedAd.succeed = false
                loader.handler.sendMessage(loader.handler.obtainMessage(3, gdtFeedAd))
                TrackFunnel.track(gdtFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), msg, "")
                return
            }
            CombineLog.logTaggedInfo("GdtRdFeedLoader", "load succeed-->\tadId:${model.adId}")
            val headNativeAdapter = list[0]
            if (isBidding) {
                // In bidding the price comes from the ad's own ecpm, so an ecpm of 350 gives
                // 350.0f; otherwise the configured model price is kept.
                gdtFeedAd.price = headNativeAdapter.ecpm.toFloat()
            } else {
                gdtFeedAd.price = model.price
            }
            gdtFeedAd.ad = headNativeAdapter
            gdtFeedAd.analysisInfo = AnalysisFactory.create("gdt").getRdFeedAnalysisModel(headNativeAdapter)

            gdtFeedAd.adId = 0.toString()
            // App-download ads are passed as 1 and others as 0; when isChanged returns true for
            // that value and the config's filterType, the ad is dropped as a failure.
            if (loader.isChanged(if (headNativeAdapter.isAppAd) 1 else 0, config.filterType)) {
                gdtFeedAd.succeed = false
                loader.handler.sendMessage(loader.handler.obtainMessage(3, gdtFeedAd))
                TrackFunnel.track(gdtFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "")
                return
            }
            gdtFeedAd.succeed = true
            loader.handler.sendMessage(loader.handler.obtainMessage(3, gdtFeedAd))
            TrackFunnel.track(gdtFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", "")
        }
    }

}
