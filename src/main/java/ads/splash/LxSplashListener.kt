package ads.splash

import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.player.services.base.Apps
import com.lx.sdk.ads.LXError
import com.lx.sdk.ads.splash.LXSplashEventListener

import ad.exposure.CacheKey
import elralin.LxSplashAd

/**
 * A new instance is created for each LXSplash that LxSplashProvider builds. The load result goes to
 * the provider's handler as message 3 with the record; the show callbacks go to the record's
 * exposure listener.
 */
class LxSplashListener(
    private val provider: LxSplashProvider,
    private val combineAd: LxSplashAd,
    private val adModel: AdModel,
    private val config: AdConfigModel
) : LXSplashEventListener {

    override fun onLoaded() {
        // A bidding ad takes the SDK ecpm unscaled, as the LX interstitial does; any other keeps
        // adModel.price.
        combineAd.price = if (combineAd.isBidding) combineAd.ad?.ecpm?.toFloat() ?: 0f else adModel.price
        if (provider.isChanged(0, config.filterType)) {
            combineAd.succeed = false
            provider.handler.sendMessage(provider.handler.obtainMessage(3, combineAd))
            TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "")
        } else {
            combineAd.succeed = true
            provider.handler.sendMessage(provider.handler.obtainMessage(3, combineAd))
            TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", "")
        }
    }

    override fun onError(error: LXError?) {
        combineAd.succeed = false
        val errorInfo = "${error?.errorCode}|${error?.errorMsg}"
        // After a show was requested the failure goes to the exposure listener; before, it is the
        // load result.
        if (combineAd.callExposed) {
            val callBack = combineAd.exposureListener
            if (callBack?.onExposureFailed(CacheKey(4000, errorInfo)) != true) {
                callBack?.onAdRenderError(combineAd, errorInfo)
            }
            TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), errorInfo, "")
        } else {
            provider.handler.sendMessage(provider.handler.obtainMessage(3, combineAd))
            TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_request), errorInfo, "")
        }
    }

    override fun onADExposed() {
        combineAd.exposureListener?.onAdExpose(combineAd)
        CombineAdSdk.getInstance().reportExposure(combineAd)
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "")
    }

    override fun onADClicked() {
        combineAd.exposureListener?.onAdClick(combineAd)
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "")
    }

    override fun onClosed() {
        TrackFunnel.trackClose(combineAd)
        combineAd.exposureListener?.onAdSkip(combineAd)
    }
}
