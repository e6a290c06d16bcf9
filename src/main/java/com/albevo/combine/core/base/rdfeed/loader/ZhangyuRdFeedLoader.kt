/*
 * Loads one Octopus native ad and reports the result through the loader's handler. doLoad builds
 * an OctopusNativeAdAdapter, records the call-request stage when collection is enabled, and starts
 * NativeAd with ZhangyuAdListener. On load, the listener stores the response, runs the filter
 * check, and sets price and adId. It then sets succeed and posts the adapter with the same message
 * code used on failure.
 */
package com.albevo.combine.core.base.rdfeed.loader

import android.content.Context
import android.os.Handler
import ad.adapter.OctopusNativeAdAdapter
import ad.base.AdLoader
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.utils.CombineLog
import com.albevo.combine.utils.ResourceUtils
import com.albevo.player.services.base.Apps
import com.octopus.ad.NativeAd
import com.octopus.ad.NativeAdListener
import com.octopus.ad.NativeAdResponse
import org.json.JSONObject

class ZhangyuRdFeedLoader(
    context: Context?,
    requestId: String?,
    config: JSONObject?,
    handler: Handler?
) : AdLoader(context, requestId, config, handler) {

    override fun getSdkName(): String {
        return "zhangyu"
    }

    override fun doLoad(adModel: AdModel, preload: Boolean, isBidding: Boolean, config: AdConfigModel) {
        val zhangyu = OctopusNativeAdAdapter(adModel, slotId, requestId, preload, extra, startTime, isBidding)
        zhangyu.config = config
        if (config.isCollectionEnable) {
            TrackFunnel.track(zhangyu, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "")
        }
        // The listener captures the adapter, loader, config and model so that the later callback
        // can finish the request without touching loader state.
        val nativeAd = NativeAd(context, adModel.adId,
                ZhangyuAdListener(zhangyu, this, config, adModel, isBidding))
        // 设置落地页-浏览器内打开
        nativeAd.openAdInNativeBrowser(true)
        nativeAd.loadAd()
    }

    class ZhangyuAdListener(val adapter: OctopusNativeAdAdapter,
                            val loader: ZhangyuRdFeedLoader,
                            val config: AdConfigModel,
                            val model: AdModel,
                            val isBidding: Boolean) : NativeAdListener {

        override fun onAdLoaded(response: NativeAdResponse) {
            CombineLog.logDebug("onADLoaded")
            adapter.ad = response
            // The filter check is always given 0 here, whatever the response contains, together
            // with the config's filterType.
            val isFiltered = loader.isChanged(0, config.filterType)
            val price: Float = if (isBidding) {
                (adapter.ad as NativeAdResponse?)?.price?.toFloat() ?: 0f
            } else {
                model.price
            }
            adapter.price = price
            // adId is fixed to "0" for every loaded ad here.
            adapter.adId = "0"
            if (isFiltered) {
                // A filtered ad still posts the adapter, now with succeed false, and is tracked as
                // a filter drop.
                adapter.succeed = false
                loader.handler.sendMessage(loader.handler.obtainMessage(
                    3, adapter))
                TrackFunnel.track(adapter,
                    Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "")
                return
            }
            adapter.succeed = true
            loader.handler.sendMessage(loader.handler.obtainMessage(
                3, adapter))
            TrackFunnel.track(adapter,
                Apps.getAppContext().getString(R.string.ad_stage_request), "", "")
        }

        /**
         * Only a numeric code arrives here, so it is logged and tracked as plain text, so 40001
         * becomes "40001".
         */
        override fun onAdFailed(errorCode: Int) {
            CombineLog.logDebug("onFailed:$errorCode")
            adapter.succeed = false
            loader.handler.sendMessage(loader.handler.obtainMessage(
                3, adapter))
            TrackFunnel.track(adapter,
                ResourceUtils.getString(R.string.ad_stage_request), errorCode.toString(), "")
        }
    }
}
