package com.albevo.combine

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.prefs.KvStore
import com.brirarix.ad.core.base.AdConfigManger
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.bigger.R
import com.brirarix.reader.KMApplication
import com.brirarix.reader.ad.AdStateListener
import com.brirarix.reader.ad.BannerAdView
import com.brirarix.reader.ad.DailyAdCounter
import com.brirarix.reader.ad.RewardVideoMgr
import com.brirarix.reader.broswer.ui.BookReaderActivity
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.FragmentContainerActivity
import com.brirarix.reader.ui.setting.SettingFragment
import com.brirarix.reader.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import stubserver.CombineAdRoutes
import java.util.concurrent.TimeUnit

/**
 * KY switched on at the debug page, from the app's start: KM's schedule sends the splash, the reward
 * video and the reader's bottom feed to its KY lines, and each runs through CombineAdSdk to a shown ad.
 * Runs in a JVM of its own (pom.xml), as the page's switches hold for the whole process.
 */
@RunWith(RobolectricTestRunner::class)
class KyFromStartTest {

    /** A plain screen of the app, for the reward video's activity. */
    class Screen : BaseActivity()

    @Test
    fun kySwitchedOnAtTheDebugPageServesTheSplashRewardAndReaderFeedThroughCombine() {
        val app = RuntimeEnvironment.getApplication()
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        // Settings opens the debug page; its switches: source setting and KY on, the others left off.
        val settings = Robolectric.buildActivity(FragmentContainerActivity::class.java,
            Intent(app, FragmentContainerActivity::class.java).putExtras(BaseActivity.createDefaultBundle())
                .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", SettingFragment::class.java.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        settings.findViewById<View>(R.id.debug_layout).performClick()
        val debugPage = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        debugPage.findViewById<View>(R.id.check_ad_is_setting).performClick()
        debugPage.findViewById<View>(R.id.check_ad_ky).performClick()

        // The next start, after the consent and with the KY app id an earlier start fetched from the ad server.
        KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 1)
        KvStore.putString(MMKVConstant.KEY_ADS_APP_ID_KY, "ky_app_default")
        KvStore.putBoolean(MMKVConstant.KEY_PREFERENCE_GUIDE, true)
        DailyAdCounter.putDailyLongCount(MMKVConstant.KEY_SPLASH_AD_SHOW_TIME, 0L)
        (app as KMApplication).initIfPrivacyConfirmed()
        await { AdConfigManger.getInstance().isHaveAdConfig("SCREEN") && AdStrategyManger.getInstance().screenTac != null }

        // The launch splash: Combine's GDT bid beats its in-house Ky splash, shows and reports its exposure.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        await { welcome.findViewById<ViewGroup>(R.id.ad_container) != null }
        val splashArea = welcome.findViewById<ViewGroup>(R.id.ad_container)
        await { reported("exposure|gdt_splash_1") }
        assertTrue(splashArea.childCount > 0)

        // The reward video: Combine's GDT bid beats its KS waterfall ad, shows, reports its exposure and rewards.
        Robolectric.buildActivity(Screen::class.java).setup()
        val events = mutableListOf<String>()
        RewardVideoMgr.show("VIDEOLOOK", "", object : AdStateListener {
            override fun onAdStatusChanged(msg: String, success: Boolean) { events += "status:$success" }
            override fun onPageAdChanged(index: Int, pageAd: Boolean) { events += "reward:$pageAd" }
            override fun onRewardChanged(index: Int, show: Boolean) {}
        })
        await { "reward:true" in events && reported("exposure|gdt_reward_1") }
        assertEquals(listOf("status:true", "reward:true"), events)

        // The reader's bottom feed: Combine's in-house self-rendered Ky feed binds and reports its exposure.
        val reader = Robolectric.buildActivity(BookReaderActivity::class.java,
            Intent(app, BookReaderActivity::class.java).putExtra("book_id", 1001).putExtra("source", "test")).setup()
        val area = reader.get().binding.bottomBannerAdsArea
        await { area.getChildAt(0) is BannerAdView && reported("ky_exposure|ky_rd_feed_1") }
        assertTrue(area.getChildAt(0) is BannerAdView)
        assertEquals(mapOf("exposure|gdt_splash_1" to 1, "exposure|gdt_reward_1" to 1,
            "exposure|ky_rd_feed_1" to 1, "ky_exposure|ky_rd_feed_1" to 1), CombineAdRoutes.reports)
    }

    private fun reported(key: String) = synchronized(CombineAdRoutes.reports) { key in CombineAdRoutes.reports }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }
}
