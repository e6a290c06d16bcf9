package com.brirarix.reader.ad

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.prefs.KvStore
import com.brirarix.ad.core.base.AdConfigManger
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.bigger.R
import com.brirarix.reader.KMApplication
import com.brirarix.reader.broswer.log.ReadTimeManager
import com.brirarix.reader.broswer.ui.BookReaderActivity
import com.brirarix.reader.broswer.view.PageView
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.lifecycle.ActivityLifecycleMonitorManager
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.home.HomeContainerActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import kotlinx.coroutines.runBlocking
import vip.VipExpireCache
import java.util.concurrent.TimeUnit

/**
 * The app's ad jobs from the consent on: the SDK start and its configuration from the ad server,
 * the hot-start splash, the reward video, the reader's bottom banner and the close-book interstitial.
 */
@RunWith(RobolectricTestRunner::class)
class AdJobsTest {

    /** A plain screen of the app, for the foreground and the ads' activity. */
    class Screen : BaseActivity()

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Before
    fun consentStartsTheAds() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 1)
        (RuntimeEnvironment.getApplication() as KMApplication).initIfPrivacyConfirmed()
        await { AdConfigManger.getInstance().isHaveAdConfig("SCREEN_HOT") && AdStrategyManger.getInstance().screenTac != null }
    }

    @Test
    fun consentStartsTheSdkWithTheServerSchedule() {
        assertTrue(AdInitializer.initialized && KMAdSdk.isInit())
        assertTrue(AdConfigManger.getInstance().isHaveAdConfig("SCREEN"))
        assertNotNull(AdStrategyManger.getInstance().hotScreenTac)
    }

    @Test
    fun comingToTheForegroundOpensTheHotSplash() {
        val app = RuntimeEnvironment.getApplication()
        // Screens of earlier tests in this process never stopped: the app is now in the background.
        ActivityLifecycleMonitorManager.startedCount = 0
        // The last splash was shown longer ago than the strategy's interval.
        DailyAdCounter.putDailyLongCount(MMKVConstant.KEY_SPLASH_AD_SHOW_TIME, 0L)
        Robolectric.buildActivity(Screen::class.java).setup()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(HotStartActivity::class.java.name, started?.component?.className)
        val hot = Robolectric.buildActivity(HotStartActivity::class.java, started).setup().get()
        val container = hot.findViewById<ViewGroup>(R.id.ad_container)
        await { container.childCount > 0 }
        assertTrue(container.childCount > 0)
    }

    @Test
    fun rewardVideoLoadsShowsAndRewards() {
        Robolectric.buildActivity(Screen::class.java).setup()
        val events = mutableListOf<String>()
        RewardVideoMgr.show("VIDEOTEXT", "", object : AdStateListener {
            override fun onAdStatusChanged(msg: String, success: Boolean) { events += "status:$success" }
            override fun onPageAdChanged(index: Int, pageAd: Boolean) { events += "reward:$pageAd" }
            override fun onRewardChanged(index: Int, show: Boolean) { events += "closed:$show" }
        })
        await { "reward:true" in events }
        clickClose(ShadowDialog.getLatestDialog())
        await { "closed:true" in events }
        assertEquals(listOf("status:true", "reward:true", "closed:true"), events)
    }

    /** Claiming a watched video's reward returns to the UI thread at once; the server's answer comes later. */
    @Test
    fun aRewardClaimDoesNotHoldTheUiThread() {
        val answers = mutableListOf<Boolean>()
        RewardVideoMgr.claimRewardFromServer("1", "VIDEOLOOK", "") { success, _ -> answers += success }
        assertTrue(answers.isEmpty())
        await { answers.isNotEmpty() }
        assertEquals(1, answers.size)
    }

    /** A page ad model whose reader is gone stops following the VIP status, and so lets go of the reader. */
    @Test
    fun aClearedPageAdModelLetsGoOfTheStatusEvents() {
        val store = ViewModelStore()
        val model = pageAdModel(store)
        store.clear()
        LiveEventBus.get<String>("vip_status_change").post("alipay")
        ShadowLooper.idleMainLooper()
        assertEquals("", model.pageTag)
    }

    /** Ad-free time granted after a reward video turns the page ad being read into the free page. */
    @Test
    fun grantedAdFreeTimeFreesThePageAd() {
        val store = ViewModelStore()
        val model = pageAdModel(store)
        try {
            LiveEventBus.get<Boolean>("ad_free_status_change").post(true)
            ShadowLooper.idleMainLooper()
        } finally {
            store.clear()
        }
        assertEquals("free", model.pageTag)
    }

    /** A page ad model of a reader page, kept in [store] as a screen keeps its models. */
    private fun pageAdModel(store: ViewModelStore): PageViewAdModel {
        val reader = Robolectric.buildActivity(BookReaderActivity::class.java, bookIntent()).get()
        return ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PageViewAdModel(PageView(reader), reader, 1001) as T
        })[PageViewAdModel::class.java]
    }

    @Test
    fun theReaderShowsItsBottomBanner() {
        val reader = Robolectric.buildActivity(BookReaderActivity::class.java, bookIntent()).setup()
        val area = reader.get().binding.bottomBannerAdsArea
        await { area.getChildAt(0) is BannerAdView }
        assertTrue(area.getChildAt(0) is BannerAdView)
        reader.pause().stop().destroy()
        awaitReadLog()
    }

    @Test
    fun closingTheBookShowsTheInterstitialAtHome() {
        DailyAdCounter.putDailyCount(MMKVConstant.KEY_INTER_OPEN_CLOSE_SHOW_COUNT, 0)
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup()
        home.pause().stop()
        val reader = Robolectric.buildActivity(BookReaderActivity::class.java, bookIntent()).setup()
        await { reader.get().viewModel.currentChapter != null }
        reader.get().finish()
        reader.pause()
        home.restart().start().resume()
        reader.stop().destroy()
        val shown = { DailyAdCounter.getDailyCount(MMKVConstant.KEY_INTER_OPEN_CLOSE_SHOW_COUNT) }
        await { shown() == 1 }
        assertEquals(1, shown())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        awaitReadLog()
    }

    /** A close-book fetch that ends after the user turned VIP leaves later close-book interstitials free to show. */
    @Test
    fun aFetchEndingUnderVipDoesNotBlockLaterInterstitials() {
        InterstitialAdController.isGettingAd = true
        VipExpireCache.vipExpireTime = System.currentTimeMillis() + 60_000
        try {
            InterstitialAdController.showAd("INTER_BOOK_CLOSE", "", ShowType.LOAD_COMPLETE)
        } finally {
            VipExpireCache.vipExpireTime = -1L
        }
        assertFalse(InterstitialAdController.isGettingAd)
    }

    /** The reader saves the book's read log as it stops; the test waits for it so that [forgetTheReading] finds it. */
    private fun awaitReadLog() = await {
        runBlocking { BriraRixDatabase.getInstance().searchHistoryDao().findByBookId(1001).isNotEmpty() }
    }

    /** The reading of these tests is not left to the next: its log goes and the read time starts a new day. */
    @After
    fun forgetTheReading() = runBlocking {
        BriraRixDatabase.getInstance().searchHistoryDao().delete(1001)
        val tomorrow = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)
        ReadTimeManager.add(tomorrow, tomorrow)
    }

    private fun bookIntent() = Intent(RuntimeEnvironment.getApplication(), BookReaderActivity::class.java)
        .putExtra("book_id", 1001).putExtra("source", "test")

    private fun clickClose(dialog: Dialog) {
        fun find(view: View): View? = when {
            view is TextView && view.text == "Close" -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(dialog.window!!.decorView)!!.performClick()
    }
}
