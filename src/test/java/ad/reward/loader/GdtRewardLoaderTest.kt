/*
 * Runs one bidding GDT reward load under Robolectric, then shows the result through
 * GdtRewardWrapper and records the listener's events in order. The handler collects each message's
 * obj, and the main looper is idled after the load and again after the show so that callbacks
 * posted to it are delivered before the checks. The load must yield exactly one successful stock,
 * and its price must differ from the configured one.
 */
package ad.reward.loader

import ad.reward.GdtRewardAdStock
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.base.reward.wrapper.GdtRewardWrapper
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A KY reward video from GDT: loaded by its vendor loader, shown by its wrapper, rewarded. */
@RunWith(RobolectricTestRunner::class)
class GdtRewardLoaderTest {

    @Test
    fun `a bidding GDT reward loads at the SDK price and its show reports exposure and reward`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<Any>()
        val handler = Handler(Looper.getMainLooper()) { results.add(it.obj); true }
        val model = AdModel().apply {
            adId = "1001"
            adSource = "gdt"
            adType = "reward_video"
            // The configured 5 is expected to be replaced by the 100 the loaded stock carries
            // after a bidding load.
            price = 5f
        }
        // The executors call loadAd(model, preload, bidding, config).
        GdtRewardLoader(activity, "slot", JSONObject(), handler).loadAd(model, false, true, AdConfigModel())
        shadowOf(Looper.getMainLooper()).idle()

        val stock = results.single() as GdtRewardAdStock
        assertTrue(stock.succeed)
        assertEquals(100f, stock.price)

        val events = mutableListOf<String>()
        // null is passed as the second show argument; the listener records events as strings so
        // their order can be compared.
        val shown = GdtRewardWrapper(stock).showMixRewardAd(activity, null, object : MixRewardAdExposureListener {
            override fun onAdExpose(ad: ICombineAd<*>?) {
                events += "expose"
            }

            override fun onReward(ad: ICombineAd<*>?, rewarded: Boolean) {
                events += "reward:$rewarded"
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        // The show call itself must report success as well as produce the events.
        assertTrue(shown)
        // Exposure must come before the reward, and the reward must be granted with true.
        assertEquals(listOf("expose", "reward:true"), events)
    }
}
