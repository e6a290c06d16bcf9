/*
 * Runs the home welfare tab end to end against one stub server that serves both the API and the
 * web pages. After app initialisation and a wait for the ad config, it signs in a stub account and
 * loads the tab. It then calls the tab's JS bridge directly for the video task, the calendar task
 * and the coin page, whose own bridge then starts a payment. Each step waits with settle on state
 * that the stub or the WebView shadow exposes, and the assertions come last.
 */
package com.brirarix.reader.ui.web

import account.UserSession
import android.Manifest
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.reader.KMApplication
import com.brirarix.reader.calendar.CalendarManagerTest
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.profile.UserAccountBean
import com.brirarix.reader.pay.payment.AlipayPaymentActivity
import com.brirarix.reader.ui.home.HomeContainerActivity
import com.brirarix.ad.core.base.AdConfigManger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WebTabFragmentTest {

    /** The stored account lives in a JVM-wide object: the next test starts signed out. */
    @After
    fun signOut() {
        UserSession.account = null
    }

    /**
     * The home welfare tab loads the welfare page from the web host with the user's token and
     * hands it the JS bridge: its reward video pays the task on the server and tells the page, its
     * calendar task switches the reminder on; the coin page opens in the in-app browser, whose
     * bridge starts the payment.
     */
    @Test
    fun welfarePageBridgeRunsRewardVideoCalendarAndPay() {
        val host = BackendServer.start().removeSuffix("/")
        KvStore.putString(MMKVConstant.KEY_API_HOST, host)
        // API and web host are the same stub, so the loaded pages must start with its address.
        KvStore.putString(MMKVConstant.KEY_WEB_HOST, host)
        KvStore.putBoolean(MMKVConstant.KEY_GREEN_MODE, false)
        // With a consent version stored, initIfPrivacyConfirmed is called by hand, since the test
        // starts no launch screen.
        KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 1)
        (RuntimeEnvironment.getApplication() as KMApplication).initIfPrivacyConfirmed()
        // Waits up to about five seconds for the "VIDEOLOOK" ad config to arrive before the video
        // task needs it.
        settle { AdConfigManger.getInstance().isHaveAdConfig("VIDEOLOOK") }
        val user = BackendServer.accounts.let { it.login(it.create("welfare-device"), "") }
        UserSession.account = UserAccountBean(userId = user.id, token = user.token)
        // A fake calendar provider from CalendarManagerTest answers the calendar authority, and
        // the granted permissions let the calendar task write to it.
        Robolectric.setupContentProvider(CalendarManagerTest.CalendarStore::class.java, CalendarContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        home.findViewById<View>(R.id.navigation_welfare_button).performClick()
        // Ten 100 ms looper steps with no real sleep: enough for posted UI work, not for network
        // answers.
        idle()
        val tab = shadowOf(home.findViewById<WebView>(R.id.web_view))
        val loaded = tab.lastLoadedUrl
        val bridge = tab.getJavascriptInterface("Android") as WebTaskInterface

        // Picks the first daily task of type video from the stub's queue for this user; first
        // throws if there is none.
        val video = BackendServer.accounts.taskQueue(user).getJSONArray("daily_task")
            .let { tasks -> (0 until tasks.length()).map { tasks.getJSONObject(it) }.first { it.getString("type") == "video" } }
        bridge.performWithType("video", video.toString())
        // Waits for the reward placeholder's Close button and closes it, then waits until the
        // JavaScript evaluated in the tab mentions video-task-completed.
        settle { closeButton() != null }
        closeButton()!!.performClick()
        settle { tab.lastEvaluatedJavascript?.contains("video-task-completed") == true }
        val videosPaid = user.videosToday

        // Status 1 with a start time in epoch milliseconds; the stub should then hold
        // sign_calendar = 1 for the user.
        bridge.calendar("""{"status":1,"start_time":1800000000000}""")
        settle { user.settings["sign_calendar"] == 1 }

        bridge.openPage("coin")
        idle()
        // The coin page starts WebViewActivity; the test builds that activity from the captured
        // intent.
        val browser = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // single() requires the browser to hold exactly one fragment.
        val page = shadowOf((browser.supportFragmentManager.fragments.single() as WebViewFragment).webView)
        (page.getJavascriptInterface("Android") as WebTaskInterface)
            .pay("alipay", """{"level_id":1,"product_id":"vip_month","price":"6.00"}""")
        val payment = shadowOf(browser).nextStartedActivity

        assertTrue(loaded, loaded.startsWith("$host/bonus?") && loaded.contains("token=${user.token}"))
        assertEquals(1, videosPaid)
        assertEquals(1, user.settings["sign_calendar"])
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.startsWith("$host/bonus?"))
        assertEquals(AlipayPaymentActivity::class.java.name, payment.component?.className)
        assertEquals("vip_month", org.json.JSONObject(payment.getStringExtra("pay_info")!!).getString("product_id"))
    }

    /** The close button of the reward placeholder, once it shows. */
    private fun closeButton(): View? {
        // Depth-first search for the first TextView whose text equals "Close".
        fun find(view: View): View? = when {
            view is TextView && view.text == "Close" -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Searches the most recent dialog's window; null while no dialog has been shown.
        return ShadowDialog.getLatestDialog()?.window?.decorView?.let(::find)
    }

    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /** Runs the main looper while the network answers, until [done] or about five seconds. */
    private fun settle(done: () -> Boolean) {
        repeat(50) {
            if (done()) return
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }
}
