package com.brirarix.reader.welcome

import account.UserSession
import android.content.Intent
import android.widget.TextView
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.reader.KMApplication
import com.brirarix.reader.ad.DailyAdCounter
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.home.HomeContainerActivity
import com.brirarix.reader.ui.setting.PreferenceGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.util.concurrent.TimeUnit

/** The start: register, the privacy page and the routing rules of WelcomeActivity and WelcomeFragment. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    @Before
    fun freshInstall() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start())
        KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0)
        KvStore.putLong(MMKVConstant.KEY_USER_DISAGREE_PRIVACY, 0L)
        KvStore.putBoolean(MMKVConstant.KEY_PREFERENCE_GUIDE, false)
        KvStore.putBoolean(MMKVConstant.KEY_NEW_INSTALL, true)
        DailyAdCounter.putDailyLongCount(MMKVConstant.KEY_SPLASH_AD_SHOW_TIME, 0L)
        KMApplication.isInitialized = false
        UserSession.account = null
    }

    @Test
    fun freshInstallRegistersThenShowsThePrivacyPage() {
        val activity = launch().get()
        assertNotNull("registered on the server", UserSession.account)
        val privacy = activity.supportFragmentManager.fragments.single() as WelcomePrivacyFragment
        assertEquals(
            activity.getString(R.string.privacy_dialog_title),
            privacy.requireView().findViewById<TextView>(R.id.title_view).text.toString()
        )
    }

    @Test
    fun agreeingConfirmsPrivacyAndGoesOnToTheFirstRunGuide() {
        val activity = launch().get()
        activity.findViewById<TextView>(R.id.done_view).performClick()
        settle { KMApplication.isInitialized && shadowOf(activity).nextStartedActivity != null }
        assertEquals(1, KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0))
        assertTrue(KMApplication.isInitialized)
    }

    @Test
    fun aRefusalKeepsThePrivacyPageAwayFor48Hours() {
        val hour = TimeUnit.HOURS.toMillis(1)
        KvStore.putLong(MMKVConstant.KEY_USER_DISAGREE_PRIVACY, System.currentTimeMillis() - 47 * hour)
        val afterRefusal = launch().get()
        assertTrue(afterRefusal.supportFragmentManager.fragments.single() is WelcomeFragment)

        KvStore.putLong(MMKVConstant.KEY_USER_DISAGREE_PRIVACY, System.currentTimeMillis() - 49 * hour)
        assertTrue(launch().get().supportFragmentManager.fragments.single() is WelcomePrivacyFragment)
    }

    @Test
    fun firstRunOpensThePreferenceGuideOnce() {
        KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 1)
        val activity = launch().get()
        val next = settleFor { shadowOf(activity).nextStartedActivity }
        assertEquals(PreferenceGuideActivity::class.java.name, next.component?.className)
        assertTrue(!KvStore.getBoolean(MMKVConstant.KEY_NEW_INSTALL, true))
    }

    @Test
    fun aSplashWithinItsIntervalIsSkippedForHome() {
        KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 1)
        KvStore.putBoolean(MMKVConstant.KEY_PREFERENCE_GUIDE, true)
        DailyAdCounter.putDailyLongCount(MMKVConstant.KEY_SPLASH_AD_SHOW_TIME, System.currentTimeMillis())
        val activity = launch().get()
        val next = settleFor { shadowOf(activity).nextStartedActivity }
        assertEquals(HomeContainerActivity::class.java.name, next.component?.className)
    }

    private fun launch(): ActivityController<WelcomeActivity> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val controller = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup()
        settle { controller.get().supportFragmentManager.fragments.isNotEmpty() }
        return controller
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun <T : Any> settleFor(value: () -> T?): T {
        var result: T? = null
        settle { value().also { result = it } != null }
        return checkNotNull(result)
    }
}
