/*
 * Starts an Octopus interstitial load for one slot. It builds the wrapper, tracks the call-request
 * stage when collection is enabled, and hands the SDK a ZhangyuInterstitialListener tied to this
 * loader, so results return through the loader's handler. No Activity or preload check is made,
 * and the Context is passed to the SDK as given.
 */
package com.albevo.combine.core.base.interstitial.loader

import android.content.Context
import android.os.Handler
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.player.services.base.Apps
import com.octopus.ad.InterstitialAd
import ad.base.AdLoader
import ad.interstitial.OctopusInterstitialAd
import org.json.JSONObject

class ZhangyuInterstitialLoader(
    context: Context?,
    slotId: String?,
    extra: JSONObject?,
    handler: Handler?
) : AdLoader(context, slotId, extra, handler) {

    override fun getSdkName(): String {
        return "zhangyu"
    }

    override fun doLoad(
        adModel: AdModel,
        preload: Boolean,
        biddingEnabled: Boolean,
        config: AdConfigModel
    ) {
        val combineAd = OctopusInterstitialAd(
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
        val adId = adModel.adId
        // The listener gets this loader so that its callbacks can use the loader's handler and
        // isChanged filter.
        val listener = ZhangyuInterstitialListener(
            adModel,
            biddingEnabled,
            combineAd,
            this,
            config
        )
        val ad = InterstitialAd(context, adId, listener)
        // The SDK ad is stored on the wrapper before loadAd, because onAdLoaded reads the bidding
        // price from combineAd.ad.
        combineAd.ad = ad
        ad.openAdInNativeBrowser(true)
        ad.loadAd()
    }
}
