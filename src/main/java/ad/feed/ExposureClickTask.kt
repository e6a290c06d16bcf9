package ad.feed

import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener
import com.xiaomi.push.MixFeedAdHolder
import ad.feed2.BaiduExpressFeedAd

/**
 * Reports an exposure (type 0) or a click (any other type) of the ad held by [combineAd]
 * to the listener it holds.
 */
class ExposureClickTask(
    val combineAd: MixFeedAdHolder,
    val type: Int) : Runnable {

    /**
     * Casts exposureListener to MixFeedAdExposureListener and ad to BaiduExpressFeedAd; other types throw
     * ClassCastException.
     */
    override fun run() {
        when (type) {
            0 -> {
                (combineAd.exposureListener as MixFeedAdExposureListener).onAdExpose(
                    combineAd.ad as BaiduExpressFeedAd
                )
            }
            else -> {
                (combineAd.exposureListener as MixFeedAdExposureListener).onAdClick(
                    combineAd.ad as BaiduExpressFeedAd
                )
            }
        }
    }
}
