/*
 * Loads a single LX native render feed ad and reports the result through the loader's handler.
 * doLoad wraps the request in an LxNativeAdAdapter and starts loadFeedAD with LxAdListener, which
 * receives either a list of ads or an error. From a list only the first entry is used: it becomes
 * the adapter's ad, and its interaction type drives both the filter check and the adapter's adId.
 * Price is set from ecpm or from the model. Each path sets succeed and posts the adapter with the
 * same message code.
 */
package com.albevo.combine.core.base.rdfeed.loader

import android.content.Context
import android.os.Handler
import ad.adapter.LxNativeAdAdapter
import ad.base.AdLoader
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.utils.CombineLog
import com.albevo.combine.utils.ResourceUtils
import com.albevo.player.services.base.Apps
import com.lx.sdk.ads.LXError
import com.lx.sdk.ads.nativ.LXNativeLoadListener
import com.lx.sdk.ads.nativ.LXNativeRender
import com.lx.sdk.ads.nativ.LXNativeRenderData
import org.json.JSONObject

class LxRdFeedLoader(context: Context?,
                     requestId: String?,
                     config: JSONObject?,
                     handler: Handler?) : AdLoader(context, requestId, config, handler) {

    override fun getSdkName(): String {
        return "lx"
    }

    override fun doLoad(adModel: AdModel, preload: Boolean, isBidding: Boolean, config: AdConfigModel) {
        val adapter = LxNativeAdAdapter(adModel, slotId, requestId, preload, extra, startTime, isBidding)
        adapter.config = config
        if (config.isCollectionEnable) {
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "")
        }
        // The listener holds the adapter, loader and config because the callbacks arrive later and
        // need all three to finish the request.
        LXNativeRender(context, adModel.adId,
                LxAdListener(adapter, this, config, adModel, isBidding)).loadFeedAD()
    }

    class LxAdListener(val adapter: LxNativeAdAdapter,
                       val loader: LxRdFeedLoader,
                       val config: AdConfigModel,
                       val model: AdModel,
                       val isBidding: Boolean) : LXNativeLoadListener {

        override fun onADLoaded(list: MutableList<LXNativeRenderData>?) {
            CombineLog.logDebug("onADLoaded")
            // A null or empty list counts as a failure; unlike the other paths, it is tracked
            // under the call-request stage with the null-result error text.
            if (list == null || list.isEmpty()) {
                adapter.succeed = false
                TrackFunnel.track(adapter,
                    ResourceUtils.getString(R.string.ad_stage_call_request), ResourceUtils.getString(R.string.error_request_end_with_null), "")
                loader.handler.sendMessage(loader.handler.obtainMessage(
                    3, adapter))
                return
            }
            adapter.ad = list[0]
            // The filter is judged on the first ad's interaction type together with the config's
            // filterType.
            val isFiltered = loader.isChanged(list[0].interactionType, config.filterType)
            val price = if (isBidding) {
                (adapter.ad as LXNativeRenderData?)?.ecpm?.toFloat() ?: 0f
            } else {
                model.price
            }
            adapter.price = price
            // adId is overwritten with the interaction type as text, so type 1 becomes "1".
            adapter.adId = list[0].interactionType.toString()
            if (isFiltered) {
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

        override fun onFailed(error: LXError?) {
            CombineLog.logDebug("onFailed:" + error?.errorMsg)
            // A null error is tracked with empty text; otherwise the message and code are joined
            // with a pipe.
            adapter.succeed = false
            TrackFunnel.track(adapter,
                ResourceUtils.getString(R.string.ad_stage_request), if (error == null) "" else error.errorMsg + "|" + error.errorCode, "")
            loader.handler.sendMessage(loader.handler.obtainMessage(
                3, adapter))
        }
    }
}
