package app.ad.view

import android.view.View
import ad.feed.loader.GdtFeedLoader
import app.ad.download.ClickPositionTracker
import app.ad2.InterstitialAdView
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.kyad.listener.InterstitialExposureListener
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD

/**
 * The step taken once an ad may go on, by kind:
 * 1 and 2 handle a click on a Ky interstitial view (the argument is the click's ClickPositionTracker);
 * 4 starts the GDT express feed request once the S2S token fetch has answered (a map with "token", or null).
 */
class ExposureCallback(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Unit {

    override fun invoke(argument: Any?) {
        when (kind) {
            1, 2 -> {
                // (InterstitialAdView, clicked view, InterstitialExposureListener?)
                (owner as InterstitialAdView).handleClick(
                    first as View,
                    second as InterstitialExposureListener?,
                    argument as ClickPositionTracker
                )
            }
            4 -> {
                // (GdtFeedLoader, AdModel, NativeExpressADListener)
                val loader = owner as GdtFeedLoader
                val model = first as AdModel
                val listener = second as NativeExpressAD.NativeExpressADListener
                val token = (argument as? Map<*, *>)?.get("token") as String?
                val size = ADSize(loader.width, ADSize.AUTO_HEIGHT)
                val ad = if (token == null) {
                    NativeExpressAD(loader.context, size, model.adId, listener)
                } else {
                    NativeExpressAD(loader.context, size, model.adId, listener, token)
                }
                ad.loadAD(1)
            }
        }
    }
}
