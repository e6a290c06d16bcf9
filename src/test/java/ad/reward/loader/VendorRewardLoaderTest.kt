/*
 * Loads a reward video from each of several vendor loaders on the main looper and checks the
 * single result through showLoaded. The activity, handler and results list are instance fields,
 * and JUnit creates a new instance for each test method, so each test starts with an empty list.
 * These loads are not bidding ones (third argument false), and showLoaded expects them to keep the
 * model's price of 5. The vivo test sets the global vivoInitialized flag and clears it in finally,
 * so a failing assertion cannot leave it set for later tests.
 */
package ad.reward.loader

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Pair
import com.albevo.combine.AdManager
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.core.base.AbstractCombineAd
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.base.reward.wrapper.HuaweiRewardWrapper
import com.albevo.combine.core.base.reward.wrapper.LxRewardWrapper
import com.albevo.combine.core.base.reward.wrapper.MTGRewardWrapper
import com.albevo.combine.core.base.reward.wrapper.SigmobRewardWrapper
import com.albevo.combine.core.base.reward.wrapper.VivoRewardWrapper
import com.albevo.combine.core.mix.reward.RewardWrapper
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener
import ad.reward.HuaweiRewardAdStock
import ad.reward.LxRewardAd
import ad.reward.MintegralRewardAdStock
import ad.reward.SigmobRewardAdStock
import ad.reward.VivoRewardAdStock
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A KY reward video from Mintegral, vivo, Huawei, Sigmob or LX: its vendor loader answers the
 * handler with message 3, and a loaded ad is shown by its wrapper, exposed and rewarded.
 */
@RunWith(RobolectricTestRunner::class)
class VendorRewardLoaderTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val results = mutableListOf<AbstractCombineAd<*>>()
    /**
     * The cast means a message whose obj is not an AbstractCombineAd throws inside the handler.
     */
    private val handler = Handler(Looper.getMainLooper()) { results.add(it.obj as AbstractCombineAd<*>); true }

    /**
     * The id format matters for Mintegral: its success test passes "100-200" and its failure test
     * "100".
     */
    private fun model(id: String) = AdModel().apply {
        adId = id
        adType = "reward_video"
        // Every model is priced 5, which showLoaded expects each of these non-bidding loads to
        // keep.
        price = 5f
    }

    /** The one load result must have succeeded at the configured price; its show is reported. */
    private fun <T : AbstractCombineAd<*>> showLoaded(wrapper: (T) -> RewardWrapper<T>, expected: List<String> = listOf("expose", "reward:true")) {
        // Delivers the load message the caller's loader posted before results is read.
        shadowOf(Looper.getMainLooper()).idle()
        // T is not reified, so this cast checks only for AbstractCombineAd.
        @Suppress("UNCHECKED_CAST") val stock = results.single() as T
        assertTrue(stock.succeed)
        assertEquals(5f, stock.price)

        val events = mutableListOf<String>()
        // The show must return true as well as produce the events.
        assertTrue(wrapper(stock).showMixRewardAd(activity, null, object : MixRewardAdExposureListener {
            override fun onAdExpose(ad: ICombineAd<*>?) {
                events += "expose"
            }

            override fun onReward(ad: ICombineAd<*>?, rewarded: Boolean) {
                events += "reward:$rewarded"
            }
        }))
        // Exposure and reward callbacks posted during the show are delivered here.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(expected, events)
    }

    @Test
    fun `a Mintegral reward loads and shows`() {
        // RewardLoadTask action 0 calls this on the main thread.
        MintegralRewardLoader(activity, "slot", JSONObject(), handler).loadRewardAd(model("100-200"), false, false, AdConfigModel())
        // Mintegral grants the reward only when the video is closed.
        showLoaded<MintegralRewardAdStock>(::MTGRewardWrapper, listOf("expose"))
    }

    @Test
    fun `a Mintegral reward whose ad id is not two dash-separated parts answers with a failure`() {
        MintegralRewardLoader(activity, "slot", JSONObject(), handler).loadRewardAd(model("100"), false, false, AdConfigModel())
        shadowOf(Looper.getMainLooper()).idle()
        // The failure still arrives as exactly one message, an ad whose succeed is false.
        assertFalse(results.single().succeed)
    }

    @Test
    fun `a vivo reward loads and shows`() {
        // vivoInitialized is global; it is set only for this test and cleared in finally even if
        // an assertion fails.
        AdManager.vivoInitialized.set(true)
        try {
            VivoRewardLoader(activity, "slot", JSONObject(), handler).loadAd(model("300"), false, false, AdConfigModel())
            showLoaded<VivoRewardAdStock>(::VivoRewardWrapper)
        } finally {
            AdManager.vivoInitialized.set(false)
        }
    }

    @Test
    fun `a Huawei reward loads and shows`() {
        HuaweiRewardLoader(activity, "slot", JSONObject(), handler).loadAd(model("400"), false, false, AdConfigModel())
        showLoaded<HuaweiRewardAdStock>(::HuaweiRewardWrapper)
    }

    @Test
    fun `a Sigmob reward loads and shows`() {
        SigmobRewardLoader(activity, "slot", JSONObject(), handler).loadAd(model("500"), false, false, AdConfigModel())
        showLoaded<SigmobRewardAdStock>(::SigmobRewardWrapper)
    }

    @Test
    fun `an LX reward loads and shows`() {
        // The LX load gets an lx entry in thirdSdk first; the entry is not removed afterwards.
        ConfigManager.getInstance().thirdSdk["lx"] = Pair("6001", "")
        LxRewardAdapter(activity, "slot", JSONObject(), handler).loadAd(model("600"), false, false, AdConfigModel())
        showLoaded<LxRewardAd>(::LxRewardWrapper)
    }
}
