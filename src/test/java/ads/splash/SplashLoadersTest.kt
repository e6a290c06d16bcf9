/*
 * Loads one splash from each of four vendor loaders and checks it through showLoaded, which
 * expects exactly one successful result at the model's price of 5 and then shows it in a
 * FrameLayout set as the activity's content. Each loader is reached through its own entry method
 * and constructor shape, and every load is a non-bidding one. The vivo test runs with
 * AdManager.vivoInitialized set and restores it to false in finally, so later tests see the flag
 * cleared.
 */
package ads.splash

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.albevo.combine.AdManager
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.core.base.AbstractCombineAd
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.base.splash.wrapper.LxSplashWrapper
import com.albevo.combine.core.base.splash.wrapper.MTGSplashWrapper
import com.albevo.combine.core.base.splash.wrapper.QmSplashWrapper
import com.albevo.combine.core.base.splash.wrapper.SplashWrapper
import com.albevo.combine.core.base.splash.wrapper.VivoSplashWrapper
import com.albevo.combine.strategy.splash.SplashAdExposureListener
import elralin.LxSplashAd
import elralin.MintegralSplashAdapter
import elralin.QmAdInfo
import elralin.VivoSplashAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A Mintegral, vivo, Qumeng or LX splash: its loader reports the load as message 3, and its wrapper's show reaches the exposure listener. */
@RunWith(RobolectricTestRunner::class)
class SplashLoadersTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val results = mutableListOf<Any>()
    /**
     * Collects the obj of every handled message; showLoaded requires exactly one.
     */
    private val handler = Handler(Looper.getMainLooper()) { results.add(it.obj); true }

    /**
     * All models carry price 5; the loads are non-bidding, so showLoaded expects 5 back.
     */
    private fun model(id: String) = AdModel().apply { adId = id; adType = "splash_ad"; price = 5f }

    /** The one load result succeeded at the configured price; showing it reports the exposure. */
    private fun <T : AbstractCombineAd<*>> showLoaded(wrapper: (T) -> SplashWrapper<T>) {
        // Delivers the load message before results is read.
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST") val ad = results.single() as T
        // Comparing a single list checks succeed and price together, so a failing assertion prints
        // both values.
        assertEquals(listOf(true, 5f), listOf(ad.succeed, ad.price))
        val events = mutableListOf<String>()
        // The container becomes the activity's content view before the show, so it is in the
        // activity's view tree when the splash is shown into it.
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        wrapper(ad).showSplashAd(activity, container, object : SplashAdExposureListener {
            override fun onAdExpose(ad: ICombineAd<*>?) { events += "expose" }
        })
        // Exposure callbacks posted during the show are delivered here.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one exposure is expected.
        assertEquals(listOf("expose"), events)
    }

    @Test
    fun aMintegralSplashReportsItsLoadAndItsShow() {
        // RewardLoadTask's splash action calls this on the main thread.
        MintegralSplashLoader(activity, "slot", handler).loadSplashAd(model("100-200"), false, false, AdConfigModel())
        // "100-200" is the two-part id this loader needs; the same loader answers with a failure
        // for "3001" in OceanEngineLoaderTest.
        showLoaded<MintegralSplashAdapter>(::MTGSplashWrapper)
    }

    @Test
    fun aVivoSplashReportsItsLoadAndItsShow() {
        AdManager.vivoInitialized.set(true)
        try {
            VivoSplashLoader(activity, "slot", handler).loadAd(model("300"), false, false, AdConfigModel())
            showLoaded<VivoSplashAdapter>(::VivoSplashWrapper)
        } finally {
            AdManager.vivoInitialized.set(false)
        }
    }

    @Test
    fun aQumengSplashReportsItsLoadAndItsShow() {
        QmSplashLoader(activity, "slot", handler, "tag").loadAd(model("400"), false, false, AdConfigModel())
        showLoaded<QmAdInfo>(::QmSplashWrapper)
    }

    @Test
    fun anLxSplashReportsItsLoadAndItsShow() {
        // requestAd is the load that follows a started SDK.
        LxSplashProvider(activity, "slot", handler, "").requestAd(model("500"), false, false, AdConfigModel())
        showLoaded<LxSplashAd>(::LxSplashWrapper)
    }
}
