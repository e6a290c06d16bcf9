/*
 * Launches WelcomeActivity as the launcher would, against the stub backend, and follows its pages.
 * The first start registers a user and shows the privacy page, and agreeing stores consent version
 * 1 and initialises the app. Refusing shows a notice whose two buttons either record the refusal
 * time or agree. Once consent exists, the splash routes on to home, to a book that its ad click
 * attributed, or to the preference guide. Before and after each test, the shared KvStore keys and
 * session are reset to a first start.
 */
package com.brirarix.reader.welcome

import account.UserSession
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.reader.KMApplication
import com.brirarix.reader.ad.DailyAdCounter
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.broswer.ui.BookReaderActivity
import com.brirarix.reader.device.DeviceInfo
import com.brirarix.reader.ui.home.HomeContainerActivity
import com.brirarix.reader.ui.setting.PreferenceGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.net.URL
import java.util.concurrent.TimeUnit

/** The launch gate: register, privacy consent, then the splash and its routes. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    @Before
    fun firstStart() {
        // Every test begins as a first start: stub host, no consent, no recorded refusal, guide
        // not done.
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0)
        KvStore.putLong(MMKVConstant.KEY_USER_DISAGREE_PRIVACY, 0L)
        KvStore.putBoolean(MMKVConstant.KEY_PREFERENCE_GUIDE, false)
    }

    /** Later tests in this JVM start signed out, before consent and with nothing initialised. */
    @After
    fun signOut() {
        UserSession.account = null
        // KMApplication.isInitialized is JVM-wide state, so it is put back for later tests.
        KMApplication.isInitialized = false
        KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0)
    }

    @Test
    fun firstStartRegistersAndShowsThePrivacyPage() {
        val activity = launch()
        assertNotNull(UserSession.account)
        assertTrue(page(activity) is WelcomePrivacyFragment)
    }

    @Test
    fun agreeingInitialisesTheAppAndGoesOnToTheSplash() {
        // Cleared first so the assertion below proves that agreeing initialised the app.
        KMApplication.isInitialized = false
        val activity = launch()
        activity.findViewById<View>(R.id.done_view).performClick()
        settle { page(activity) is WelcomeFragment }
        assertEquals(1, KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0))
        assertTrue(KMApplication.isInitialized)
        assertTrue(page(activity) is WelcomeFragment)
    }

    @Test
    fun aRefusalShowsTheNoticeWhereLeavingRecordsItAndContinuingAgrees() {
        val leaving = launch()
        refusalNotice(leaving).findViewById<View>(R.id.cancel_view).performClick()
        settle { page(leaving) is WelcomeFragment }
        // Leaving records a refusal time above zero and leaves consent at 0.
        assertTrue(KvStore.getLong(MMKVConstant.KEY_USER_DISAGREE_PRIVACY, 0L) > 0)
        assertEquals(0, KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0))

        // Cleared before the second launch so the refusal just recorded does not carry into it.
        KvStore.putLong(MMKVConstant.KEY_USER_DISAGREE_PRIVACY, 0L)
        val continuing = launch()
        refusalNotice(continuing).findViewById<View>(R.id.done_view).performClick()
        settle { page(continuing) is WelcomeFragment }
        assertEquals(1, KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0))
    }

    @Test
    fun aReturningStartGoesFromTheSplashToHome() {
        KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 1)
        KvStore.putBoolean(MMKVConstant.KEY_PREFERENCE_GUIDE, true)
        // Resets the splash-ad daily count for that key to 0 before launching.
        DailyAdCounter.putDailyLongCount(MMKVConstant.KEY_SPLASH_AD_SHOW_TIME, 0L)
        val activity = launch()
        // peek leaves the intent in place; next, below, takes it.
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomeContainerActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun aFirstRunOpensTheBookItsAdClickAttributesElseThePreferenceGuide() {
        KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 1)
        DeviceInfo.oaid = "oaid-of-this-device"
        // Registers an ad click for book 1001 with this device's oaid on the stub through a
        // blocking GET.
        URL(BackendServer.start() + "km_track/attribution/click?book_id=1001&oaid=oaid-of-this-device").readText()
        // The first launch is expected to open the attributed book, and the second, with the same
        // setup, the preference guide.
        for (expected in listOf(BookReaderActivity::class.java, PreferenceGuideActivity::class.java)) {
            KvStore.putBoolean(MMKVConstant.KEY_PREFERENCE_GUIDE, false)
            KvStore.putBoolean(MMKVConstant.KEY_NEW_INSTALL, true)
            val activity = launch()
            settle { shadowOf(activity).peekNextStartedActivity() != null }
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(expected.name, next?.component?.className)
            if (expected == BookReaderActivity::class.java) {
                assertEquals(1001, next!!.getIntExtra("book_id", 0))
                // Opening the book from an attribution also marks the guide as done.
                assertTrue(KvStore.getBoolean(MMKVConstant.KEY_PREFERENCE_GUIDE, false))
            }
        }
        // DeviceInfo.oaid is shared state, so it is cleared for later tests.
        DeviceInfo.oaid = null
    }

    private fun launch(): WelcomeActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
        // The register call runs on the network; the looper runs until its answer is handled.
        settle { page(activity) != null }
        return activity
    }

    /**
     * The fragment in the container; null until the activity has shown one.
     */
    private fun page(activity: WelcomeActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** Refuses on the privacy page and returns the notice it shows in its place. */
    private fun refusalNotice(activity: WelcomeActivity): View {
        activity.findViewById<View>(R.id.cancel_view).performClick()
        // The notice is taken as the second child of the page's root view.
        return (page(activity)!!.requireView() as ViewGroup).getChildAt(1)
    }

    /**
     * Checks done before each step and gives up after ten seconds of wall clock, idling the main
     * looper 100 ms and sleeping 10 ms per step.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
}
