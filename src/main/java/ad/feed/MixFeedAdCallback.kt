/*
 * Adapts the Toutiao express ad callbacks for dislike, interaction and video playback onto one
 * ToutiaoExpressFeedAd and its MixFeedAdExposureListener. Clicks and exposures are tracked in
 * TrackFunnel first, and exposures are also reported to the CombineAdSdk singleton. A render
 * failure destroys the ad before offering the listener an exposure-failure path ahead of a render
 * error. A successful render stores the rendered view on the ad, and each video event maps to the
 * matching video callback with the ad attached.
 */
package ad.feed

import android.view.View
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener
import com.albevo.combine.track.TrackFunnel
import com.albevo.player.services.base.Apps
import ad.exposure.CacheKey
import ad.feed2.ToutiaoExpressFeedAd

class MixFeedAdCallback(
    val combineAd: ToutiaoExpressFeedAd,
    val exposureListener: MixFeedAdExposureListener,
    type: Int
) : TTAdDislike.DislikeInteractionCallback,
    TTNativeExpressAd.ExpressAdInteractionListener,
    TTNativeExpressAd.ExpressVideoAdListener {

    override fun onShow() = Unit

    /**
     * Choosing any dislike option closes the ad through the listener, whatever the position, value
     * or enforce flag.
     */
    override fun onSelected(
        position: Int,
        value: String,
        enforce: Boolean
    ) {
        exposureListener.onAdClose(combineAd)
    }

    /**
     * Cancelling the dislike dialog leaves the ad in place.
     */
    override fun onCancel() = Unit

    override fun onAdClicked(view: View, type: Int) {
        TrackFunnel.track(
            combineAd,
            Apps.getApplication().getString(R.string.ad_stage_click),
            "",
            ""
        )
        exposureListener.onAdClick(combineAd)
    }

    override fun onAdShow(view: View, type: Int) {
        TrackFunnel.track(
            combineAd,
            Apps.getAppContext().getString(R.string.ad_stage_exposure),
            "",
            ""
        )
        CombineAdSdk.getInstance().reportExposure(combineAd)
        val adView = combineAd.view
        exposureListener.onAdExpose(combineAd)
    }

    override fun onRenderFail(
        view: View,
        msg: String,
        code: Int
    ) {
        // The ad is destroyed and forceClosed cleared before the failure is tracked or reported.
        combineAd.onDestroy()
        combineAd.forceClosed = false
        TrackFunnel.track(
            combineAd,
            Apps.getAppContext().getString(R.string.ad_stage_exposure),
            "$code|$msg",
            ""
        )
        // Only when onExposureFailed returns false does the listener get onAdRenderError, with
        // text such as "40|bad size" for code 40 and msg "bad size".
        if (!exposureListener.onExposureFailed(
                CacheKey(
                    4002,
                    "feed view null"
                )
            )
        ) {
            exposureListener.onAdRenderError(combineAd, "$code|$msg")
        }
    }

    override fun onRenderSuccess(
        view: View,
        width: Float,
        height: Float
    ) {
        // The view is stored first, so it is already set when onAdRenderSucceed runs.
        combineAd.view = view
        exposureListener.onAdRenderSucceed(combineAd)
    }

    override fun onVideoAdComplete() {
        exposureListener.onVideoComplete(combineAd)
    }

    override fun onVideoAdStartPlay() {
        exposureListener.onVideoStart(combineAd)
    }

    override fun onVideoAdPaused() {
        exposureListener.onVideoPause(combineAd)
    }

    override fun onVideoAdContinuePlay() {
        exposureListener.onVideoResume(combineAd)
    }

    /**
     * Both codes are joined with a bar, so errorCode 5 and extraCode 2 arrive as "5|2".
     */
    override fun onVideoError(errorCode: Int, extraCode: Int) {
        exposureListener.onVideoError(
            combineAd,
            "$errorCode|$extraCode"
        )
    }

    /**
     * Progress ticks and retry clicks are not forwarded.
     */
    override fun onProgressUpdate(current: Long, duration: Long) = Unit

    override fun onVideoLoad() {
        exposureListener.onVideoLoaded(combineAd)
    }

    override fun onClickRetry() = Unit
}
