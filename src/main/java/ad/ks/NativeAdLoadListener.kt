/*
 * Receives the result of one native ad request and reports it back to the loader that issued it.
 * Each outcome sets adInfo.succeed, posts message 3 with adInfo to loader.handler and records a
 * request-stage funnel event. The outcomes are an SDK error, an empty result, a filtered ad and an
 * accepted ad.
 */
package ad.ks

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.albevo.combine.R
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.utils.CombineLog
import com.albevo.player.services.base.Apps
import com.lanrenex.toolkits.java.Collections
import app.ad.nativeinterstitial.TtNativeInterstitialAd

class NativeAdLoadListener(
        private val adModel: AdModel,
        private val adInfo: TtNativeInterstitialAd,
        private val loader: OceanEngineLoader,
        private val mediaPrice: Boolean,
        private val filterType: Int
) : TTAdNative.NativeAdListener {
    /**
     * On an SDK failure, the code and message are joined as "code|msg" for the funnel record.
     */
    override fun onError(code: Int, msg: String) {
        CombineLog.logTaggedInfo("TtZalleRoLoader", "load error-->code:$code\tmessage:$msg\tadId:" + adModel.adId)
        adInfo.succeed = false
        loader.handler.sendMessage(loader.handler.obtainMessage(3, adInfo))
        TrackFunnel.track(
                adInfo,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                "$code|$msg",
                ""
        )
    }

    override fun onNativeAdLoad(list: List<TTNativeAd>?) {
        // A null or empty list counts as a failure and is tracked with the localized empty-data
        // message.
        if (Collections.isEmpty(list)) {
            val errorMessage = Apps.getAppContext().getString(R.string.error_single_request_data_empty)
            CombineLog.logTaggedInfo("TtZalleRoLoader", "load error-->\tmessage:$errorMessage\tadId:" + adModel.adId)
            adInfo.succeed = false
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adInfo))
            TrackFunnel.track(
                    adInfo,
                    Apps.getAppContext().getString(R.string.ad_stage_request),
                    errorMessage,
                    ""
            )
            return
        }
        CombineLog.logTaggedInfo("TtZalleRoLoader", "load succeed-->\tadId:" + adModel.adId)
        // Only the first ad is used.
        val ad = list!![0]
        adInfo.ad = ad
        // With mediaPrice set, the price comes from the ad's "price" extra, so an Integer 12
        // becomes 12.0f. It falls back to 0.0f when the extras or the key are missing. Otherwise
        // the configured adModel.price is used.
        val price =
                if (mediaPrice) (ad.mediaExtraInfo?.get("price") as Number?)?.toFloat()
                        ?: 0.0f else adModel.price
        adInfo.price = price
        try {
            adInfo.adId = ad.interactionType.toString()
        } catch (e: Exception) {

        }
        // Map the interaction type to the category used by the filter
        val adType = if (ad != null) {
            // For example, interaction type 3 gives category 2, type 4 gives 1 and type 5 gives 0.
            when (ad.interactionType) {
                2, 3 -> 2
                4 -> 1
                else -> 0
            }
        } else {
            0
        }
        // When isChanged is true for this category and filterType, the loaded ad is dropped and
        // reported as a failure with "filter drop".
        if (loader.isChanged(adType, filterType)) {
            // 丢弃广告
            adInfo.succeed = false
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adInfo))

            TrackFunnel.track(
                adInfo,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                "filter drop",
                ""
            )

        } else {
            // 采用广告
            adInfo.succeed = true
            loader.handler.sendMessage(
                loader.handler.obtainMessage(
                    3,
                    adInfo
                )
            )
            TrackFunnel.track(adInfo, Apps.getAppContext().getString(R.string.ad_stage_request), "", "")
        }
    }
}
