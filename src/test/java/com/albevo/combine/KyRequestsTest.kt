/*
 * Runs the KY splash, reward and native loaders against the local BackendServer, shows each loaded
 * ad on a bare Activity, and checks the listener events it fires and the report counts in
 * CombineAdRoutes.reports. Each test begins in start(), which points the API host and KM's ad base
 * URL at the server, sets the Combine app id and clears the report map; stop() puts the app id and
 * base URL back. Loads, shows and reports finish asynchronously, so every step polls through
 * await, which idles the main looper in small slices. Other tests exercise single widgets: the
 * splash countdown, the dislike dialog and the interval timer.
 */
package com.albevo.combine

import ad.bind.MultiSdkRewardVideoLoader
import ad.interaction.MultiSdkSplashLoader
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import app.ad.nativeloader.VendorNativeAdLoader
import app.prefs.KvStore
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.core.mix.reward.RewardWrapper
import com.albevo.combine.kyad.ui.KyWebActivity
import com.albevo.combine.view.IntervalTimer
import com.albevo.combine.widget.DislikeDialog
import com.albevo.combine.widget.SplashSkipCountDown
import com.brirarix.ad.core.base.AdConfig
import com.brirarix.ad.sdk.KMAdConfig
import com.brirarix.ad.mediation.base.RegisterParam
import com.brirarix.ad.mediation.nat.IMNativeAdBindViewListener
import com.brirarix.ad.mediation.nat.IMNativeAdListener
import com.brirarix.ad.mediation.nat.IMNativeAdLoaderListener
import com.brirarix.ad.mediation.nat.MNativeAd
import com.brirarix.ad.mediation.nat.MNativeAdLoadParam
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoLoaderListener
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoadParam
import com.brirarix.ad.mediation.splash.IMSplashAdListener
import com.brirarix.ad.mediation.splash.IMSplashAdLoaderListener
import com.brirarix.ad.mediation.splash.MSplashAd
import com.brirarix.ad.mediation.splash.MSplashLoadParam
import com.brirarix.ad.mediation.splash.ShowParam
import com.brirarix.reader.mmkv.MMKVConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import stubserver.BackendServer
import stubserver.CombineAdRoutes
import java.util.concurrent.TimeUnit

/**
 * KY splash, reward, interstitial and self-rendered feed requests as KM's KY source makes them (its
 * loaders call CombineAdSdk): the server's ad group runs through AdRequestLoader, its strategy and a
 * vendor loader to a shown stand-in ad; the in-house Ky ads load from the server, report exposure
 * and click there and open their landing page or download their app, reporting its start and end.
 */
@RunWith(RobolectricTestRunner::class)
class KyRequestsTest {

    /**
     * Listener callbacks append here in the order they arrive, and the assertions compare the
     * whole list or its head. The list is never cleared within a test, so a second show adds to
     * the events of the first.
     */
    private val events = mutableListOf<String>()
    /**
     * Holds the code from the last load failure. loadReward resets it to null first, so that an
     * earlier failure can't end the next wait at once.
     */
    private var failure: String? = null
    private lateinit var activity: Activity

    /**
     * Read when the instance is built, before start() overwrites it, so that stop() can restore
     * it.
     */
    private val kmBaseUrl = KMAdConfig.getBase_url()

    @Before
    fun start() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start())
        // KM's ad server, as AdInitializer sets it from the same host.
        KMAdConfig.setBase_url(BackendServer.start().removeSuffix("/"))
        ConfigManager.getInstance().appId = "ky_app_default"
        // Clears under the map's own lock, which reported() also takes, because reports arrive
        // from the server while the test thread reads them.
        synchronized(CombineAdRoutes.reports) { CombineAdRoutes.reports.clear() }
        // A fresh, set-up Activity is the context for every load and the host for every show.
        // Landing pages are looked up through its application.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stop() {
        ConfigManager.getInstance().appId = null
        KMAdConfig.setBase_url(kmBaseUrl)
    }

    /** A KY line of the KM schedule: its tag id is the Combine ad group. */
    private fun kyConfig(slot: String, tagType: String, groupId: Int) = AdConfig().apply {
        // The id only tags the config. ad_tagid carries the Combine group as text: for example,
        // groupId 1002 gives id "ky_1002" and tag "1002".
        id = "ky_$groupId"
        adslot_code = slot
        adsource_code = "KY"
        ad_tag_type = tagType
        ad_tagid = groupId.toString()
    }

    /**
     * Starts a reward load for the group and waits for either callback. On failure it returns null
     * and leaves the code in failure, which the interval check reads as "2002".
     */
    private fun loadReward(groupId: Int): MRewardVideo? {
        var loaded: MRewardVideo? = null
        failure = null
        val param = MRewardVideoLoadParam().apply { context = activity; adSlotCode = "VIDEOLOOK" }
        MultiSdkRewardVideoLoader(kyConfig("VIDEOLOOK", "REWARDVIDEO", groupId), 6).loadAd(param,
            object : IMRewardVideoLoaderListener<MRewardVideo> {
                override fun onAdLoadSuccess(list: List<MRewardVideo>) { loaded = list.first() }
                override fun onAdLoadFail(code: String, message: String) { failure = code }
            })
        await { loaded != null || failure != null }
        return loaded
    }

    private fun show(video: MRewardVideo) {
        // Each callback becomes a string in events; a reward becomes "reward:" followed by what
        // MRewardVideo.isRewardSuc says of its bundle.
        video.adListener = object : IMRewardVideoListener {
            override fun onADExpose() { events += "expose" }
            override fun onADClick() { events += "click" }
            override fun onADClose() { events += "close" }
            override fun onReward(bundle: Bundle?) { events += "reward:" + MRewardVideo.isRewardSuc(bundle) }
            override fun onVideoComplete() { events += "complete" }
            override fun onError(code: String, message: String) { events += "error" }
        }
        video.showRewardVideo(activity)
        // Waits only for the first event. Callers wait again for later ones, such as the reward.
        await { events.isNotEmpty() }
    }

    @Test
    fun launchSplashShowsAndStandsThroughItsCountdown() {
        var splash: MSplashAd? = null
        val param = MSplashLoadParam().apply { context = activity; adSlotCode = "SCREEN" }
        // Slot SCREEN with group 1001 of the server.
        MultiSdkSplashLoader(kyConfig("SCREEN", "SCREEN", 1001), 2).loadAd(param, object : IMSplashAdLoaderListener<MSplashAd> {
            override fun onAdLoadSuccess(list: List<MSplashAd>) { splash = list.first() }
            override fun onAdLoadFail(code: String, message: String) { failure = code }
        })
        await { splash != null || failure != null }
        val container = FrameLayout(activity)
        activity.setContentView(container)
        splash!!.setAdListener(object : IMSplashAdListener {
            override fun onADExpose() { events += "expose" }
            override fun onADClick() { events += "click" }
            override fun onADDismissed() { events += "dismissed" }
        })
        splash!!.showAd(ShowParam().also { it.activity = activity }, container)
        await { events.isNotEmpty() }
        // A further simulated second after the exposure. Since the list still holds only "expose"
        // and the container keeps its children, the splash was not dismissed in that second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The splash counts down for seconds: a second later it still stands.
        assertEquals(listOf("expose"), events)
        assertTrue(container.childCount > 0)
    }

    @Test
    fun splashCountdownRunningOutFinishesOnce() {
        var finished = 0
        val countDown = SplashSkipCountDown(activity)
        // Asks for two seconds and counts finishes. Five simulated seconds run well past zero, so
        // any second finish from a later tick would raise the count above 1.
        countDown.setDownTime(2) { finished++ }
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        // Zero finishes the splash; no tick at -1 finishes it again.
        assertEquals(1, finished)
    }

    @Test
    fun dislikeDialogOfAFeedAdStaysOpen() {
        val dialog = DislikeDialog(activity)
        dialog.show()
        // Runs the main-thread work that is pending, so a dismiss posted during show would already
        // have closed the dialog before the check.
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun installCheckTimerTicksEverySecondWhileItsTicksTakeTime() {
        var ticks = 0
        val timer = object : IntervalTimer(1000L) {
            override fun onTick(elapsedMs: Long) {
                ticks++
                ShadowSystemClock.advanceBy(100, TimeUnit.MILLISECONDS)
            }
        }.start()
        // Ticks at 1.0, 2.0 and 3.0 s though each takes 0.1 s.
        ShadowLooper.idleMainLooper(3150, TimeUnit.MILLISECONDS)
        // Stopped before the assertion, so that no later tick adds to the count.
        timer.stop()
        assertEquals(3, ticks)
    }

    @Test
    fun rewardVideoOfTheBiddingWinnerShowsAndRewards() {
        val video = loadReward(1002)!!
        // The GDT bid (12) beats the KS waterfall ad (10).
        assertEquals("gdt_reward_1", (video.sdkAd as RewardWrapper<*>).combineAd.adModel.adId)
        show(video)
        await { "reward:true" in events }
        assertEquals("expose", events.first())
        assertTrue("reward:true" in events)
    }

    @Test
    fun inHouseInterstitialsReportOpenTheirLandingPageOrDownloadTheirApp() {
        // Mix groups ask 30 s between requests, counted from boot for the first one.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        // Group 1004 yields the in-house interstitial ky_interstitial_1. Its show opens a dialog,
        // which clickInterstitial then taps.
        show(loadReward(1004)!!)
        clickInterstitial()
        // Report keys join the event and the ad id with "|". The counts of 1 below show that
        // exposure and click were each reported once.
        await { reported("ky_exposure|ky_interstitial_1") && reported("ky_click|ky_interstitial_1") }
        assertEquals(listOf("expose", "click"), events.take(2))
        assertEquals(1, CombineAdRoutes.reports["ky_exposure|ky_interstitial_1"])
        assertEquals(1, CombineAdRoutes.reports["ky_click|ky_interstitial_1"])
        assertLandingPage("/ky/landing/ky_interstitial_1")

        // Another mix group inside the interval is refused; after it, its download ad shows.
        assertEquals(null, loadReward(1005))
        // Group 1005 fails at once with code 2002. After another 30 simulated seconds it loads and
        // shows its download ad.
        assertEquals("2002", failure)
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        show(loadReward(1005)!!)
        clickInterstitial()
        // A download ad asks first; the download then runs under a notification.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDownload).performClick()
        // The download's progress is read from the last notification posted. text() gives null
        // until one exists, which keeps the wait going.
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        fun text() = notifications.allNotifications.lastOrNull()?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()
        await { text() == "下载完成" }
        assertEquals("下载完成", text())
        // The finished file is exactly 64 * 1024 = 65536 bytes, saved under the app's external
        // downloads directory with the package-named file name.
        assertEquals(64 * 1024L, activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.resolve("com.example.audiobooks.apk").length())
        // The Ky server hears of the download's start and end.
        await { reported("download|ky_download_1") && reported("downComp|ky_download_1") }
        assertEquals(1, CombineAdRoutes.reports["download|ky_download_1"])
        assertEquals(1, CombineAdRoutes.reports["downComp|ky_download_1"])
    }

    @Test
    fun inHouseSelfRenderedFeedBindsReportsAndOpensItsLandingPage() {
        var ad: MNativeAd? = null
        val param = MNativeAdLoadParam().apply { context = activity; adSlotCode = "READERROOT" }
        // Slot READERROOT with native group 1003, loaded through the vendor native loader.
        VendorNativeAdLoader(kyConfig("READERROOT", "NATIVE", 1003), 1).loadAd(param, object : IMNativeAdLoaderListener<MNativeAd> {
            override fun onAdLoadSuccess(list: List<MNativeAd>) { ad = list.first() }
            override fun onAdLoadFail(code: String, message: String) { failure = code }
        })
        await { ad != null || failure != null }
        val nativeAd = ad!!
        val register = RegisterParam().apply { context = activity }
        val parent = FrameLayout(activity)
        val child = FrameLayout(activity)
        activity.setContentView(parent)
        // Binding runs in this order: bindViewBefore, then the listener, then bindView with parent
        // and child, and last registerViewForInteraction on the child.
        nativeAd.bindViewBefore(register)
        nativeAd.adListener = object : IMNativeAdListener {
            override fun onADExpose() { events += "expose" }
            override fun onADClick() { events += "click" }
        }
        // Receives the ad view from onComboView. A bind error goes into events instead, which
        // would break the event list asserted below.
        var bound: View? = null
        nativeAd.bindView(register, parent, child, object : IMNativeAdBindViewListener {
            override fun onComboView(container: ViewGroup, adView: View, sdkViewGroup: ViewGroup) { bound = adView }
            override fun onComboViewError(msg: String, container: ViewGroup, adView: View) { events += "error:$msg" }
        })
        nativeAd.registerViewForInteraction(register, listOf(child))
        await { bound != null }
        // The title comes from the server's ad for group 1003.
        assertEquals("听书会员限时体验", nativeAd.title)
        // Tapping the bound view fires onADClick, the click report and the landing page.
        bound!!.performClick()
        await { "click" in events }
        assertEquals(listOf("expose", "click"), events)
        await { reported("ky_exposure|ky_rd_feed_1") && reported("ky_click|ky_rd_feed_1") }
        assertEquals(1, CombineAdRoutes.reports["ky_exposure|ky_rd_feed_1"])
        assertEquals(1, CombineAdRoutes.reports["ky_click|ky_rd_feed_1"])
        assertLandingPage("/ky/landing/ky_rd_feed_1")
    }

    /**
     * Reads under the map's lock, because the server writes reports while the test polls.
     */
    private fun reported(key: String) = synchronized(CombineAdRoutes.reports) { key in CombineAdRoutes.reports }

    /** Touches the shown interstitial's content. */
    private fun clickInterstitial() {
        // Takes the first child of the latest dialog's frContainer. It then dispatches a down and
        // an up at (10, 10) with zero times, so the view sees a full tap.
        val root = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.frContainer).getChildAt(0)
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
    }

    private fun assertLandingPage(path: String) {
        // nextStartedActivity consumes the recorded intent, so each landing page is checked once.
        // The intent must target KyWebActivity, which is then built so that its WebView's last
        // loaded URL can be compared with the path.
        val intent = shadowOf(activity.application).nextStartedActivity
        assertEquals(KyWebActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(KyWebActivity::class.java, intent).setup().get()
        val webView = page.findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith(path))
    }

    /** Waits for the server and the main looper; the looper's clock runs slower than real time, so no timeout fires early. */
    private fun await(condition: () -> Boolean) {
        // Gives up silently after ten seconds of wall time. The assertion that follows each wait
        // reports any failure.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }
}
