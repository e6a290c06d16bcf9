/*
 * Starts a Tanx table-screen interstitial request for an AdModel and hands the results to
 * TanxInterstitialLoadListener, which posts them to this loader's handler. doLoad returns without
 * waiting. The slot id comes from adModel.adId and the wait limit from adModel.launchAdTimeout.
 */
package com.albevo.combine.core.base.interstitial.loader

import android.content.Context
import android.os.Handler
import ad.base.AdLoader
import ad.interstitial.TanxInterstitial
import com.alimm.tanx.core.request.TanxAdSlot
import com.alimm.tanx.ui.TanxSdk
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.player.services.base.Apps
import org.json.JSONObject

class TanxInterstitialLoader(context: Context, requestHash: String, json: JSONObject?, mHandler: Handler) :
    AdLoader(context, requestHash, json, mHandler) {
    override fun getSdkName(): String? {
        return "tanx"
    }

    override fun doLoad(adModel: AdModel, isBidding: Boolean, useBidPrice: Boolean, config: AdConfigModel) {
        val interstitial = TanxInterstitial(startTime, config, adModel, slotId, requestId, extra, isBidding, useBidPrice)
        interstitial.config = config
        if (config.isCollectionEnable) {
            TrackFunnel.track(
                interstitial,
                Apps.getAppContext().getString(R.string.ad_stage_call_request),
                "",
                ""
            )
        }
        // A new SDK ad loader is created for each doLoad call, so separate requests share no
        // loader.
        val adLoader = TanxSdk.getSDKManager().createAdLoader(context)
        val adSlot = TanxAdSlot.Builder()
            .pid(adModel.adId) // 广告位id
            .build()
        adLoader.loadTableScreenAd(
            adSlot,
            TanxInterstitialLoadListener(interstitial, this, useBidPrice, adModel, config),
            adModel.launchAdTimeout
        )
        // The ad loader is stored on the interstitial after the request starts, so it stays
        // referenced together with the result it produces.
        interstitial.loader = adLoader
    }
}
