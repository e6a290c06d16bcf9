/*
 * Loads a HeyTap interstitial for one slot request. doLoad builds the OppoInterstitialAd wrapper
 * and tracks the call-request stage when collection is enabled. It then rejects non-Activity
 * contexts and preload requests: each rejection posts a failed wrapper to the handler as what=3
 * and tracks a tagged error. Otherwise it creates the SDK InterstitialAd with the Activity and
 * adModel.adId, attaches an OppoInterstitialListener that reports back through this loader's
 * handler, and starts loading.
 */
package com.albevo.combine.core.base.interstitial.loader

import android.app.Activity
import android.content.Context
import android.os.Handler
import com.heytap.msp.mobad.api.ad.InterstitialAd
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.player.services.base.Apps
import ad.base.AdLoader
import ad.interstitial.OppoInterstitialAd
import org.json.JSONObject

class OppoInterstitialLoader(
    context: Context?,
    slotId: String?,
    extra: JSONObject?,
    handler: Handler?
) : AdLoader(context, slotId, extra, handler) {

    override fun getSdkName(): String {
        return "oppo"
    }

    override fun doLoad(
        adModel: AdModel,
        preload: Boolean,
        biddingEnabled: Boolean,
        config: AdConfigModel
    ) {
        val combineAd = OppoInterstitialAd(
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
        // The context check runs before the preload check. A preload request from a non-Activity
        // context is therefore reported with the 2011 tag, not 2010.
        if (context !is Activity) {
            combineAd.succeed = false
            val handler = handler
            val msg = handler.obtainMessage(3, combineAd)
            handler.sendMessage(msg)
            val errorMessage = Apps.getAppContext().getString(R.string.error_illegal_context)
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                "2011|$errorMessage",
                ""
            )
            return
        }
        val activity = context as Activity
        // Preload requests are always turned down here, after the wrapper has been created and
        // tracked.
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
        val ad = InterstitialAd(activity, adId)
        // The listener is attached before loadAd, so every callback from this load reaches it.
        ad.setAdListener(OppoInterstitialListener(combineAd, this, ad, biddingEnabled, adModel, config))
        ad.loadAd()
    }
}
