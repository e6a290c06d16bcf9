/*
 * Starts the SDK against the stub BackendServer and drives it through the public KMAdSdk entry
 * points. Each test first calls start, which waits for the SCREEN schedule. It then loads and
 * shows a SCREEN splash, reads how the VIDEOSIGNIN schedule splits into loader tiers, or asks for
 * two CTR answers. await polls the main looper because SDK callbacks arrive on it.
 */
package com.brirarix.ad

import ad.loader.LoaderQueue
import android.app.Activity
import android.widget.FrameLayout
import com.brirarix.ad.core.base.AdConfigManger
import com.brirarix.ad.mediation.base.GetAdParam
import com.brirarix.ad.mediation.base.KMAd
import com.brirarix.ad.mediation.base.MBaseLoader
import com.brirarix.ad.mediation.splash.IMSplashAdListener
import com.brirarix.ad.mediation.splash.IMSplashAdLoaderListener
import com.brirarix.ad.mediation.splash.MSplashAd
import com.brirarix.ad.mediation.splash.MSplashLoadParam
import com.brirarix.ad.mediation.splash.ShowParam
import com.brirarix.ad.sdk.KMAdConfig
import com.brirarix.ad.sdk.KMAdSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.util.concurrent.TimeUnit

/** The KM ad SDK from its start: schedule from the ad server, its loader tiers, the SCREEN splash and the CTR answer. */
@RunWith(RobolectricTestRunner::class)
class KMAdSdkTest {

    /**
     * Polls for up to 10 seconds. Each round idles the main looper for 50 ms and sleeps 20 ms so
     * that background work can progress. On timeout it returns quietly and leaves the following
     * assertion to fail.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /**
     * The base URL and the TAKU id and key are set before init, so that init picks them up. The
     * method returns once the SCREEN schedule has arrived.
     */
    private fun start() {
        KMAdConfig.setBase_url(BackendServer.start())
        KMAdConfig.setAppIdTAKU("taku_app")
        KMAdConfig.setAppKeyTAKU("taku_key")
        KMAdSdk.init(RuntimeEnvironment.getApplication(), null)
        await { AdConfigManger.getInstance().isHaveAdConfig("SCREEN") }
    }

    @Test
    fun screenSplashLoadsFromTheScheduleAndShows() {
        start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var loaded: List<MSplashAd>? = null
        KMAdSdk.loadSplashAd(MSplashLoadParam().apply { adSlotCode = "SCREEN"; context = activity },
            object : IMSplashAdLoaderListener<MSplashAd> {
                override fun onAdLoadSuccess(list: List<MSplashAd>) { loaded = list }
                // A failure sets an empty list, so the test fails on the size check rather than
                // waiting out the timeout.
                override fun onAdLoadFail(code: String, message: String) { loaded = emptyList() }
            })
        await { loaded != null }
        assertEquals(1, loaded!!.size)
        // The loaded ad is fetched again from the SDK by slot code.
        val ad = KMAdSdk.getSplashAd(GetAdParam().apply { adSlotCode = "SCREEN" })
        assertNotNull(ad)
        var exposed = false
        ad!!.setAdListener(object : IMSplashAdListener {
            override fun onADExpose() { exposed = true }
            override fun onADClick() {}
            override fun onADDismissed() {}
        })
        val container = FrameLayout(activity)
        ad.showAd(ShowParam().apply { setActivity(activity) }, container)
        await { exposed }
        // The expose must come with a view added to the container.
        assertTrue(exposed && container.childCount > 0)
    }

    @Test
    fun scheduleSplitsIntoBiddingAndPriorityTiers() {
        start()
        // From the stub schedule, loader 1014 is the only bidding loader. Priority tier 0 holds
        // 1006, tier 1 holds 1015, and a tier past the last one gives null.
        val queue = LoaderQueue("VIDEOSIGNIN")
        fun ids(loaders: List<*>?) = loaders?.map { (it as MBaseLoader<*, *, *>).getmAdConfig().id }
        assertEquals(listOf("1014"), ids(queue.getBiddingLoaders()))
        assertEquals(listOf("1006"), ids(queue.getPriorityLoaders(0)))
        assertEquals(listOf("1015"), ids(queue.getPriorityLoaders(1)))
        assertNull(queue.getPriorityLoaders(2))
    }

    @Test
    fun ctrAnswerFollowsTheServerRule() {
        start()
        val ad = object : KMAd(null, System.currentTimeMillis(), "r") {
            override fun getBidPrice() = 0
            override fun getAdSource() = "TAKU"
        }
        val answers = mutableListOf<Boolean>()
        // The two calls differ only in their duration, 120000 and 1000. The answers are sorted
        // because the callback order is not fixed, so the test only checks that one call gives
        // false and the other gives true.
        KMAdSdk.isCtrAd("TAKU", ad, 120_000L) { isWay, _ -> answers.add(isWay) }
        KMAdSdk.isCtrAd("TAKU", ad, 1_000L) { isWay, _ -> answers.add(isWay) }
        await { answers.size == 2 }
        assertEquals(listOf(false, true), answers.sorted())
    }
}
