/*
 * Adapts a loaded LX native express ad to the feed pipeline. Both the availability check and the
 * returned view come from the wrapped LXNativeExpressData. Rendering first installs an event
 * listener, then decides success or failure on the spot from whether the express view exists; the
 * SDK's own render callbacks are left empty. Exposure, click, close and error events go to the
 * caller's FeedExposureListener and to TrackFunnel, and exposure is also reported to CombineAdSdk.
 */
package com.albevo.combine.core.base.feed.wrapper

import android.app.Activity
import android.content.Context
import android.view.View
import ad.feed2.NativeExpressAd
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.strategy.feed.FeedExposureListener
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.utils.ResourceUtils
import com.albevo.player.services.base.Apps
import com.lx.sdk.ads.LXError
import com.lx.sdk.ads.nativ.LXNativeExpressData
import com.lx.sdk.ads.nativ.LXNativeExpressEventListener
import text.TextBuilder
import org.json.JSONObject

class LxFeedWrapper(combineAd: NativeExpressAd) : FeedAdWrapper<NativeExpressAd>(combineAd) {

    /**
     * True only when the wrapper holds a non-null inner ad; a null combineAd or a null inner ad
     * both give false.
     */
    override fun isAvailable(context: Context): Boolean {
        val ad = combineAd
        return (ad?.ad as LXNativeExpressData?) != null
    }

    override fun renderInternal(
        activity: Activity?,
        adConfig: JSONObject?,
        exposureListener: FeedExposureListener?
    ) {
        // 先设置事件监听
        val ad = combineAd
        (ad?.ad as LXNativeExpressData?)?.setNativeExpressEventListener(object :
            LXNativeExpressEventListener {
            // Exposure is tracked with an "isGdt:" note, reported to the SDK, and then passed to
            // the listener.
            override fun onADExposed() {
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_exposure),
                    "",
                    TextBuilder.create("isGdt:").append(combineAd.isGdt).toString()
                )
                CombineAdSdk.getInstance().reportExposure(combineAd)
                exposureListener?.onAdExpose(combineAd)
            }

            override fun onADClicked() {
                exposureListener?.onAdClick(combineAd)
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_click),
                    "",
                    ""
                )
            }

            override fun onClosed() {
                exposureListener?.onAdClose(combineAd)
                TrackFunnel.trackClose(combineAd)
            }

            override fun onRenderFail(error: LXError?) {
                // 不处理
            }

            override fun onRenderSuccess() {
                // 不处理
            }

            // An SDK error is tracked under the exposure stage with its message and passed on as a
            // render error, and the ad is then marked as not succeeded; a null error gives empty
            // messages in both places.
            override fun onError(error: LXError?) {
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_exposure),
                    error?.errorMsg.orEmpty(),
                    ""
                )
                exposureListener?.onAdRenderError(combineAd, error?.errorMsg.orEmpty())
                combineAd.succeed = false
            }

        })
        // The listener is installed before this point, as the comment above says. A null view
        // sends the generic render error string, and any non-null view counts as rendered at once.
        val adView = (combineAd?.ad as LXNativeExpressData?)?.expressView
        if (adView == null) {
            exposureListener?.onAdRenderError(combineAd, ResourceUtils.getString(R.string.error_mix_ad_render_error))
        } else {
            exposureListener?.onAdRenderSucceed(combineAd)
        }
    }

    /**
     * Returns the same express view that rendering checked, or null when no ad is attached.
     */
    override fun getAdView(): View? {
        val ad = combineAd
        return (ad?.ad as LXNativeExpressData?)?.expressView
    }
}
