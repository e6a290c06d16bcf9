package com.brirarix.reader.ui.login

import account.UserSession
import android.app.Activity
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.reader.mmkv.MMKVConstant
import android.widget.EditText
import android.widget.TextView
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Phone login through the backend: the code is sent and the 60 s countdown starts; the SMS code
     * signs the phone in, the account with its token is stored and the screen closes with OK.
     */
    @Test
    fun smsCodeSignsThePhoneInAndStoresTheAccount() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = controller.get()
        val phone = "13900139000"

        activity.findViewById<EditText>(R.id.edit_text_phone_view).setText(phone)
        activity.findViewById<View>(R.id.get_code_layout).performClick()
        settle { activity.findViewById<TextView>(R.id.get_code_view).text.startsWith("60s") }
        val countdown = activity.findViewById<TextView>(R.id.get_code_view).text.toString()
        // The SMS the phone receives: a resend, whose code the backend hands the test.
        val code = BackendServer.accounts.issueCode(phone, "login")
        activity.findViewById<EditText>(R.id.edit_text_code_view).setText(code)
        activity.findViewById<View>(R.id.privacy_checkbox).performClick()
        activity.findViewById<View>(R.id.login_view).performClick()
        settle { activity.isFinishing }

        val account = UserSession.account
        val result = shadowOf(activity).resultCode
        controller.pause().stop().destroy()

        assertTrue(countdown, countdown.contains("后重新获取"))
        assertEquals(BackendServer.accounts.byPhone(phone)?.id, account?.userId)
        assertFalse(account?.token.isNullOrEmpty())
        assertTrue(UserSession.isLoggedIn())
        assertEquals(Activity.RESULT_OK, result)
    }

    /** Runs the main looper while the network answers, until [done] or about five seconds. */
    private fun settle(done: () -> Boolean) {
        repeat(50) {
            if (done()) return
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }
}
