/*
 * Prepares one SplashAd per doLoad call, rendering into a full-size FrameLayout that is stored on
 * the ZhangyuSplashAd record as its layout. An inline SplashAdListener posts the load result to
 * the handler as message 3 and routes show, click and close events to the record's exposure
 * listener. Request, exposure and click traces carry the boot stage. The provider-level isLoading
 * flag decides whether a failure counts as a load result.
 */
package ads.splash

import android.content.Context
import android.os.Handler
import android.view.ViewGroup
import android.widget.FrameLayout

import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.player.services.base.Apps
import com.octopus.ad.SplashAd
import com.octopus.ad.SplashAdListener

import ad.base.AdLoader
import ad.exposure.CacheKey
import elralin.ZhangyuSplashAd

class ZhangyuSplashProvider(
    context: Context?,
    slotId: String?,
    handler: Handler?,
    bootState: String
) : AdLoader(
    context,
    slotId,
    null,
    handler
) {

    /**
     * Boot stage passed as the last trace argument for request, exposure and click traces; the
     * exposure-failure trace passes an empty string instead.
     */
    private val stage = bootState

    /**
     * True until the first onAdLoaded on this provider; onAdFailedToLoad posts a load result only
     * while it is true. It is never set back to true, so after one load succeeds, failures in
     * later doLoad calls on the same provider skip the message-3 branch.
     */
    private var isLoading = true

    override fun getSdkName() = "zhangyu"

    override fun doLoad(
        adModel: AdModel,
        preload: Boolean,
        request: Boolean,
        config: AdConfigModel
    ) {
        val combineAd = ZhangyuSplashAd(adModel, requestId, slotId, preload, extra, startTime, request)
        combineAd.config = config
        if (config.isCollectionEnable) {
            TrackFunnel.track(
                combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_call_request),
                "",
                ""
            )
        }

        // Match-parent params let the splash fill whatever parent the container is later added to.
        val mSplashAdContainer = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val mSplashAd = SplashAd(context, adModel.adId, mSplashAdContainer, object : SplashAdListener {

            override fun onAdLoaded() {
                isLoading = false
                // Here the price source depends on request, not on isBidding as in the other
                // splash listeners. With request true the SDK price is used (0 if the ad or its
                // price is null); otherwise adModel.price is kept.
                combineAd.price = if (request) combineAd.ad?.price ?: 0f else adModel.price
                combineAd.adId = "0"
                // A load rejected by isChanged(0, filterType) still posts message 3, but with
                // succeed false and a "filter drop" trace.
                if (isChanged(0, config.filterType)) {
                    combineAd.succeed = false
                    handler.sendMessage(handler.obtainMessage(3, combineAd))
                    TrackFunnel.track(
                        combineAd,
                        Apps.getAppContext().getString(R.string.ad_stage_request),
                        "filter drop",
                        stage
                    )
                } else {
                    combineAd.succeed = true
                    handler.sendMessage(handler.obtainMessage(3, combineAd))
                    TrackFunnel.track(
                        combineAd,
                        Apps.getAppContext().getString(R.string.ad_stage_request),
                        "",
                        stage
                    )
                }
            }

            override fun onAdFailedToLoad(errCode: Int) {
                val errMsg: String = errCode.toString()
                combineAd.succeed = false
                // While still loading, the failure is the load result and goes to the handler.
                if (isLoading) {
                    handler.sendMessage(handler.obtainMessage(3, combineAd))
                    TrackFunnel.track( combineAd,
                        Apps.getAppContext().getString(R.string.ad_stage_request),
                        errMsg,
                        stage
                    )
                }

                // This check does not depend on isLoading. If a show was requested, the failure
                // also reaches the exposure listener. onAdRenderError runs only when
                // onExposureFailed returns false; with no listener, both calls are skipped.
                if (combineAd.isCallExposed) {
                    var onExposureFailed = false
                    combineAd.exposureListener?.let {
                        onExposureFailed = it.onExposureFailed(CacheKey(4000, errMsg))
                    }
                    if (!onExposureFailed) {
                        combineAd.exposureListener?.onAdRenderError(combineAd, errMsg)
                    }
                    TrackFunnel.track(
                        combineAd,
                        Apps.getAppContext().getString(R.string.ad_stage_exposure),
                        errMsg,
                        ""
                    )
                }
            }

            override fun onAdShown() {
                combineAd.exposureListener?.onAdExpose(combineAd)
                CombineAdSdk.getInstance().reportExposure(combineAd)
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_exposure),
                    "",
                    stage
                )
            }

            override fun onAdClicked() {
                combineAd.exposureListener?.onAdClick(combineAd)
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_click),
                    "",
                    stage
                )
            }

            // Close is reported as onAdTransfer, whereas the LX listener reports onAdSkip on
            // close.
            override fun onAdClosed() {
                TrackFunnel.trackClose(combineAd)
                combineAd.exposureListener?.onAdTransfer(combineAd)
            }

            override fun onAdTick(tick: Long) {

            }
        })
        combineAd.ad = mSplashAd

        // 设置是否自行打开广告落地页
        mSplashAd.openAdInNativeBrowser(true)

        combineAd.layout = mSplashAdContainer
    }
}
