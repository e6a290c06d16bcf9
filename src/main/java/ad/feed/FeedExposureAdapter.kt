/*
 * Relays a feed ad's click, close, exposure and render results unchanged to the
 * MixFeedAdExposureListener given at construction, so FeedExposureListener events reach the
 * mix-feed listener. It is also a TTAppDownloadListener, but every download and install callback
 * returns Unit without forwarding anything.
 */
package ad.feed

import androidx.annotation.NonNull
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.strategy.feed.FeedExposureListener
import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener
import ad.feed2.ToutiaoExpressFeedAd

class FeedExposureAdapter(
    ttFeedAd: ToutiaoExpressFeedAd,
    val exposureListener: MixFeedAdExposureListener
) : FeedExposureListener,
    TTAppDownloadListener {

    override fun onAdClick(ad: ICombineAd<*>?) {
        exposureListener.onAdClick(ad)
    }

    override fun onAdClose(ad: ICombineAd<*>?) {
        exposureListener.onAdClose(ad)
    }

    override fun onAdExpose(ad: ICombineAd<*>?) {
        exposureListener.onAdExpose(ad)
    }

    override fun onAdRenderError(ad: ICombineAd<*>?, msg: String?) {
        exposureListener.onAdRenderError(ad, msg)
    }

    /**
     * Unlike the other callbacks, the ad is declared non-null here, and it is passed straight
     * through.
     */
    override fun onAdRenderSucceed(@NonNull ad: ICombineAd<*>) {
        exposureListener.onAdRenderSucceed(ad)
    }

    /**
     * Download state changes stop here, so the exposure listener never hears of download progress,
     * pauses, failures or installs.
     */
    override fun onIdle() = Unit
    override fun onDownloadActive(
        totalBytes: Long,
        currBytes: Long,
        fileName: String,
        appName: String
    ) = Unit

    override fun onDownloadPaused(
        totalBytes: Long,
        currBytes: Long,
        fileName: String,
        appName: String
    ) = Unit

    override fun onDownloadFailed(
        totalBytes: Long,
        currBytes: Long,
        fileName: String,
        appName: String
    ) = Unit

    override fun onDownloadFinished(
        totalBytes: Long,
        fileName: String,
        appName: String
    ) = Unit

    override fun onInstalled(
        fileName: String,
        appName: String
    ) = Unit
}
