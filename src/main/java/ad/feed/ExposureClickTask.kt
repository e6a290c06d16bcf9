package ad.feed

import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener
import com.xiaomi.push.r4_2
import ad.feed2.BaiduExpressFeedAd

/**
 * Reports an exposure (type 0) or a click (any other type) of the ad held by [combineAd]
 * to the listener it holds.
 */
class ExposureClickTask(
    val combineAd: r4_2,
    val type: Int) : Runnable {

    /**
     * Casts p to MixFeedAdExposureListener and o to BaiduExpressFeedAd; other types throw
     * ClassCastException.
     */
    override fun run() {
        when (type) {
            0 -> {
                (combineAd.p as MixFeedAdExposureListener).onAdExpose(
                    combineAd.o as BaiduExpressFeedAd
                )
            }
            else -> {
                (combineAd.p as MixFeedAdExposureListener).onAdClick(
                    combineAd.o as BaiduExpressFeedAd
                )
            }
        }
    }
}
