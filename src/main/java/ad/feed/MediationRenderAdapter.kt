/*
 * Turns a mediation express ad's render and interaction callbacks into funnel tracking plus
 * MixFeedAdExposureListener calls for one ToutiaoFeedAd. Click and exposure callbacks record their
 * stage with TrackFunnel before notifying the listener. A render failure first tears down the ad,
 * then lets the listener try an exposure-failure path before falling back to a render error.
 */
package ad.feed

import android.view.View
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener
import com.albevo.combine.track.TrackFunnel
import com.albevo.player.services.base.Apps
import ad.exposure.CacheKey
import ad.feed2.ToutiaoFeedAd

/**
 * Implements MediationExpressRenderListener for a ToutiaoFeedAd on behalf of exposureListener,
 * adding funnel tracking for clicks, exposures and render failures.
 */
class MediationRenderAdapter(
    val combineAd: ToutiaoFeedAd,
    val exposureListener: MixFeedAdExposureListener
) : MediationExpressRenderListener {

    override fun onAdClick() {
        TrackFunnel.track(
            combineAd,
            Apps.getApplication().getString(R.string.ad_stage_click),
            "",
            ""
        )
        exposureListener.onAdClick(combineAd)
    }

    override fun onAdShow() {
        TrackFunnel.track(
            combineAd,
            Apps.getAppContext().getString(R.string.ad_stage_exposure),
            "",
            ""
        )
        // Exposure is reported to the CombineAdSdk singleton before the listener hears of it.
        CombineAdSdk.getInstance().reportExposure(combineAd)
        exposureListener.onAdExpose(combineAd)
    }

    override fun onRenderFail(view: View?, message: String?, code: Int) {
        // The ad is destroyed and forceClosed cleared before the failure is tracked or reported.
        combineAd.onDestroy()
        combineAd.forceClosed = false
        TrackFunnel.track(
            combineAd,
            Apps.getAppContext().getString(R.string.ad_stage_exposure),
            "$code|$message",
            ""
        )
        // onAdRenderError runs only when onExposureFailed returns false; with code 3 and message
        // "timeout" it receives "3|timeout", the same text tracked above.
        if (!exposureListener.onExposureFailed(
                CacheKey(
                    4002,
                    "feed view null"
                )
            )
        ) {
            exposureListener.onAdRenderError(combineAd, "$code|$message")
        }
    }

    /**
     * Size and express flag are dropped, and only the ad is forwarded.
     */
    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
        exposureListener.onAdRenderSucceed(combineAd)
    }
}
