/*
 * Loads one LX splash ad per doLoad call without showing it. It wraps the AdModel in an LxSplashAd
 * record, builds an LXSplash bound to a fresh LxSplashListener, and calls fetchOnly. The result
 * comes back through that listener, which posts message 3 with the record to the handler. Only the
 * non-Activity branch here posts message 3 itself.
 */
package ads.splash

import android.app.Activity
import android.content.Context
import android.os.Handler

import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.utils.ResourceUtils
import com.albevo.player.services.base.Apps
import com.lx.sdk.ads.splash.LXSplash

import ad.base.AdLoader
import elralin.LxSplashAd

class LxSplashProvider(
    context: Context?,
    slotId: String?,
    handler: Handler?,
    bootState: String
) : AdLoader(context, slotId, null, handler) {

    override fun getSdkName() = "lx"

    override fun doLoad(
        adModel: AdModel,
        preload: Boolean,
        request: Boolean,
        config: AdConfigModel
    ) {
        val combineAd = LxSplashAd(adModel, requestId, slotId, preload, extra, startTime, request)
        combineAd.config = config
        if (config.isCollectionEnable) {
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_call_request),
                "",
                ""
            )
        }

        // LXSplash is built with an Activity, so a plain or null Context fails the load at once.
        // The record is marked unsuccessful, traced with the context error, and posted as message
        // 3 like any other load result.
        if (context !is Activity) {
            combineAd.succeed = false
            TrackFunnel.track(
                combineAd,
                ResourceUtils.getString(R.string.ad_stage_call_request),
                ResourceUtils.getString(R.string.error_context_cast_error),
                ""
            )
            handler.sendMessage(handler.obtainMessage(3, combineAd))
            return
        }
        val iLxSplashAd = LXSplash(
            context as Activity,
            adModel.adId,
            LxSplashListener(this, combineAd, adModel, config)
        )

        // The record gets the SDK object before fetchOnly, so the listener can already read its
        // ecpm when a bidding ad reports onLoaded.
        combineAd.ad = iLxSplashAd
        iLxSplashAd.fetchOnly()
    }
}
