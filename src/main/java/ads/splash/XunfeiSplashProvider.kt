/*
 * Loads one iFlytek splash ad per doLoad call. It wraps the AdModel in an IflySplashAdapter,
 * builds an IFLYSplashAd bound to a fresh XunfeiSplashListener, sets its request parameters and
 * then calls loadAd. Load results and show events arrive through that listener, which posts
 * message 3 with the adapter to the handler. Unlike the LX provider, the Context goes to the SDK
 * without an Activity check.
 */
package ads.splash

import android.content.Context
import android.os.Handler

import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.track.TrackFunnel
import com.albevo.player.services.base.Apps
import com.shu.priory.IFLYSplashAd

import ad.base.AdLoader
import elralin.IflySplashAdapter

class XunfeiSplashProvider(
    context: Context?,
    slotId: String?,
    handler: Handler?,
    bootState: String
) : AdLoader(context, slotId, null, handler) {

    override fun getSdkName() = "xunfei"

    override fun doLoad(
        adModel: AdModel,
        preload: Boolean,
        request: Boolean,
        config: AdConfigModel
    ) {
        val combineAd = IflySplashAdapter(
            adModel,
            requestId,
            slotId,
            preload,
            extra,
            startTime,
            request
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

        val iflySplashAd = IFLYSplashAd(
            context,
            adModel.adId,
            XunfeiSplashListener(this, combineAd, adModel, config)
        )
        // All parameters are set before loadAd so they apply to this request; the OAID comes from
        // ConfigManager.
        iflySplashAd.setParameter("oaid", ConfigManager.getInstance().oaId)
        // 倒计时
        iflySplashAd.setParameter("count_down", 5)
        // 设置竞价底价
        iflySplashAd.setParameter("bid_floor", 0.01)
        // 结算方式
        iflySplashAd.setParameter(
            "settle_type", "1"
        )
        // The adapter gets the SDK object before loadAd, so onAdReceive can read its price for a
        // bidding ad.
        combineAd.ad = iflySplashAd
        iflySplashAd.loadAd()
    }
}
