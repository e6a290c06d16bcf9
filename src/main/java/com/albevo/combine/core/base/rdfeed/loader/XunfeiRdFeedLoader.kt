/*
 * Requests one Xunfei native ad through IFLYNativeAd and turns its callback into a result posted
 * on the loader's handler. doLoad builds a ShuNativeAdapter and its XunfeiAdListener and records
 * the call-request stage when collection is enabled. It then sets the request parameters and
 * starts loading. The listener stores the returned NativeDataRef on the adapter, checks the filter
 * and sets price and adId. It then marks succeed and posts the adapter. The download, confirm and
 * cancel callbacks are empty, so only load success or failure changes the result.
 */
package com.albevo.combine.core.base.rdfeed.loader

import android.content.Context
import android.os.Handler
import ad.adapter.ShuNativeAdapter
import ad.base.AdLoader
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.utils.CombineLog
import com.albevo.combine.utils.ResourceUtils
import com.albevo.player.services.base.Apps
import com.shu.priory.IFLYNativeAd
import com.shu.priory.config.AdError
import com.shu.priory.conn.NativeDataRef
import com.shu.priory.listener.IFLYBaseAdListener
import org.json.JSONObject

class XunfeiRdFeedLoader(context: Context?,
                         requestId: String?,
                         config: JSONObject?,
                         handler: Handler?) : AdLoader(context, requestId, config, handler) {

    override fun getSdkName(): String {
        return "xunfei"
    }

    override fun doLoad(adModel: AdModel, preload: Boolean, isBidding: Boolean, config: AdConfigModel) {
        val adapter = ShuNativeAdapter(adModel, slotId, requestId, preload, extra, startTime, isBidding)
        adapter.config = config
        val onShuMobAdListener = XunfeiAdListener(adapter, this, config, adModel, isBidding)
        if (config.isCollectionEnable) {
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "")
        }
        // The listener is built first because this constructor takes it, and every setParameter
        // call below comes before loadAd, the call that starts the request.
        val shuNativeAd = IFLYNativeAd(context, adModel.adId, onShuMobAdListener)
        // 设置竞胜底价
        shuNativeAd.setParameter("bid_floor", 0.01)

        // 设置OAID
        shuNativeAd.setParameter("oaid", ConfigManager.getInstance().oaId)

        // 设置分账类型
        shuNativeAd.setParameter("settle_type", "1")
        shuNativeAd.loadAd()
    }

    class XunfeiAdListener(val adapter: ShuNativeAdapter,
                           val loader: XunfeiRdFeedLoader,
                           val config: AdConfigModel,
                           val model: AdModel,
                           val isBidding: Boolean) : IFLYBaseAdListener<NativeDataRef> {

        override fun onAdLoaded(refs: NativeDataRef?) {
            CombineLog.logDebug("onADLoaded")
            // A null ref is reported as a failed result under the filter-drop message.
            if (refs == null) {
                adapter.succeed = false
                loader.handler.sendMessage(loader.handler.obtainMessage(3, adapter))
                TrackFunnel.track(adapter,
                        Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "")
                return
            }
            adapter.ad = refs
            // Filtering is judged on whether the ad is an app download, as
            // the adapter's getDownloadStatus decides.
            val isFiltered = loader.isChanged(adapter.getDownloadStatus(refs), config.filterType)
            // In bidding the ad's price is scaled by 100, so 2.5 becomes 250.0f, and a missing
            // price gives 0f; otherwise the model price is used.
            val price = if (isBidding) (adapter.ad?.price?.toFloat() ?: 0f) * 100f else model.price
            adapter.price = price
            // adId is fixed to "0" for every loaded ad here.
            adapter.adId = "0"
            if (isFiltered) {
                adapter.succeed = false
                loader.handler.sendMessage(loader.handler.obtainMessage(3, adapter))
                TrackFunnel.track(adapter,
                        Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "")
                return
            }
            adapter.succeed = true
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adapter))
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), "", "")
        }

        override fun onAdFailed(error: AdError?) {
            // With a null error the tracked text is "null | null", because Kotlin renders a null
            // code and a null description as "null".
            CombineLog.logDebug("onFailed:" + error?.errorCode + " | " + error?.errorDescription)
            adapter.succeed = false
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adapter))
            TrackFunnel.track(adapter,
                ResourceUtils.getString(R.string.ad_stage_request), error?.errorCode.toString() + " | " + error?.errorDescription, "")
        }

        /**
         * Left empty, so download progress does not change the load result.
         */
        override fun onDownloading() {
        }

        override fun onConfirm() {
        }

        override fun onCancel() {
        }
    }
}
