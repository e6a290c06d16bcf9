/*
 * Starts one native ad request through the platform ad SDK for an AdModel and wraps the request
 * state in a TtNativeInterstitialAd. The result goes to a NativeAdLoadListener, which posts it
 * back through this loader's handler.
 */
package ad.ks

import android.content.Context
import android.os.Handler
import ad.base.AdLoader
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.player.services.base.Apps
import app.ad.nativeinterstitial.TtNativeInterstitialAd
import org.json.JSONObject

class OceanEngineLoader(
    context: Context, aid: String, extra: JSONObject, handler: Handler
) : AdLoader(context, aid, extra, handler) {


    override fun getSdkName(): String {
        return "ocean_engine"
    }

    override fun doLoad(
        adModel: AdModel,
        preload: Boolean,
        mediaPrice: Boolean,
        adConfigModel: AdConfigModel
    ) {
        // slotId, requestId, extra and startTime come from the AdLoader base and travel with the
        // ad record.
        val adInfo = TtNativeInterstitialAd(
            adModel, slotId, requestId, preload, extra, startTime, mediaPrice
        )
        adInfo.config = adConfigModel

        // The call-request funnel stage is recorded only when collection is enabled in the config.
        if (adConfigModel.isCollectionEnable) {
            TrackFunnel.track(
                adInfo,
                Apps.getAppContext().getString(R.string.ad_stage_call_request),
                "",
                ""
            )
        }

        val filter = adConfigModel.filterType
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(context)
        // Requests one ad with deep links allowed and a 1080x1920 accepted image size. The load
        // type follows preload, and the listener carries the config's filterType.
        ttAdNative.loadNativeAd(
            AdSlot.Builder()
                .setCodeId(adModel.adId)
                .setSupportDeepLink(true).setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setNativeAdType(2)
                .setAdLoadType(if (preload) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)
                .build(), NativeAdLoadListener(adModel, adInfo, this, mediaPrice, filter)
        )
    }

}
