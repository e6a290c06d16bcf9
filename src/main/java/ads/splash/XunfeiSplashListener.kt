package ads.splash

import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.player.services.base.Apps
import com.shu.priory.config.AdError
import com.shu.priory.listener.IFLYSplashListener

import ad.exposure.CacheKey
import elralin.IflySplashAdapter

/**
 * A new instance is created for each IFLYSplashAd that XunfeiSplashProvider loads. The load result
 * goes to the provider's handler as message 3 with the adapter; the show callbacks go to the
 * adapter's exposure listener.
 */
class XunfeiSplashListener(
    private val provider: XunfeiSplashProvider,
    private val combineAd: IflySplashAdapter,
    private val adModel: AdModel,
    private val config: AdConfigModel
) : IFLYSplashListener {

    override fun onAdReceive() {
        // A bidding ad takes the SDK price times 100, as the iFlytek interstitial does; any other
        // keeps adModel.price.
        combineAd.price = if (combineAd.isBidding) (combineAd.ad?.price?.toFloat() ?: 0f) * 100 else adModel.price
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

    override fun onAdFailed(error: AdError?) {
        combineAd.succeed = false
        val errorInfo = "${error?.errorCode}|${error?.errorDescription}"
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

    override fun onAdExposure() {
        combineAd.exposureListener?.onAdExpose(combineAd)
        CombineAdSdk.getInstance().reportExposure(combineAd)
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "")
    }

    override fun onAdClick() {
        combineAd.exposureListener?.onAdClick(combineAd)
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "")
    }

    override fun onAdSkip() {
        TrackFunnel.trackClose(combineAd)
        combineAd.exposureListener?.onAdSkip(combineAd)
    }

    override fun onAdTimeOver() {
        TrackFunnel.trackClose(combineAd)
        combineAd.exposureListener?.onAdTransfer(combineAd)
    }
}
