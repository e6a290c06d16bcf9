/*
 * Forwards GDT native ad events and video callbacks for one GdtFeedAd to an
 * RdFeedExposureListener. The error, exposure and click paths also record a TrackFunnel stage. A
 * successful exposure is also reported to CombineAdSdk.
 */
package ads.gdtfeed

import ad.adapter.GdtFeedAd
import ad.exposure.CacheKey
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener
import com.albevo.combine.track.TrackFunnel
import com.albevo.player.services.base.Apps
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.comm.util.AdError

class GdtRdFeedAdListener(
    @JvmField val gdtAd: GdtFeedAd,
    @JvmField val listener: RdFeedExposureListener,
    // Selects the listener variant; every variant behaves the same.
    variant: Int,
) : NativeADEventListener, NativeADMediaListener {

    override fun onADStatusChanged() {

    }

    /**
     * Marks the ad as failed, then offers the failure to onExposureFailed. onAdRenderError runs
     * only when that returns false. The exposure stage is tracked with the error text either way.
     */
    override fun onADError(adError: AdError) {
        // Text has the form code|message, for example 4011|timeout, and a null message prints as
        // null.
        val errorInfo = "${adError.errorCode}|${adError.errorMsg}"
        gdtAd.succeed = false
        // In the key a null message becomes an empty string, while errorInfo shows it as null.
        if (!listener.onExposureFailed(CacheKey(adError.errorCode, adError.errorMsg ?: ""))) {
            listener.onAdRenderError(gdtAd, errorInfo)
        }
        TrackFunnel.track(
            gdtAd,
            Apps.getAppContext().getString(R.string.ad_stage_exposure),
            errorInfo,
            ""
        )
    }

    override fun onADExposed() {
        listener.onAdExpose(gdtAd)
        // Uses the same exposure stage as the error path, but with empty detail.
        TrackFunnel.track(
            gdtAd,
            Apps.getAppContext().getString(R.string.ad_stage_exposure),
            "",
            ""
        )

        // Runs only on a successful exposure, never from onADError.
        CombineAdSdk.getInstance().reportExposure(gdtAd)
    }

    override fun onADClicked() {
        listener.onAdClick(gdtAd)
        TrackFunnel.track(
            gdtAd,
            Apps.getAppContext().getString(R.string.ad_stage_click),
            "",
            ""
        )
    }

    override fun onVideoInit() {
    }

    override fun onVideoLoading() {
    }

    override fun onVideoReady() {
    }

    override fun onVideoLoaded(i: Int) {
        // The loaded value passed in is dropped, and only the ad is forwarded.
        listener.onVideoLoaded(gdtAd)
    }

    override fun onVideoStart() {
        listener.onVideoStart(gdtAd)
    }

    override fun onVideoPause() {
        listener.onVideoPause(gdtAd)
    }

    override fun onVideoResume() {
        listener.onVideoResume(gdtAd)
    }

    override fun onVideoCompleted() {
        listener.onVideoComplete(gdtAd)
    }

    override fun onVideoStop() {

    }

    /**
     * Unlike onADError, this leaves succeed unchanged and records no funnel stage.
     */
    override fun onVideoError(adError: AdError) {
        val errorInfo = "${adError.errorCode}|${adError.errorMsg}"
        listener.onVideoError(gdtAd, errorInfo)
    }

    override fun onVideoClicked() {
        listener.onVideoClick(gdtAd)
    }
}
