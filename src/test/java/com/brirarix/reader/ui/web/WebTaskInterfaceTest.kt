/*
 * Builds the welfare page's JS bridge directly on a bare WebView and a plain activity's fragment
 * manager, then calls its methods as the page would. Request params must carry the channel and the
 * signed-in user, and a calendar call missing start_time must return without throwing.
 */
package com.brirarix.reader.ui.web

import account.UserSession
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.brirarix.reader.model.profile.UserAccountBean
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebTaskInterfaceTest {

    /** The welfare page's JS bridge hands the page the channel and the signed-in user's id and token. */
    @Test
    fun requestParamsCarryTheChannelAndTheSignedInUser() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val bridge = WebTaskInterface(WebView(activity), activity.supportFragmentManager)
        // Set after the bridge is built: the params are expected to reflect the session at call
        // time.
        UserSession.account = UserAccountBean(userId = "u-42", token = "t-42")

        // The finally block signs out and destroys the activity even if the bridge's answer is not
        // valid JSON.
        val params = try {
            JSONObject(bridge.getRequestParams())
        } finally {
            UserSession.account = null
            controller.pause().stop().destroy()
        }

        assertEquals("default", params.getString("channel"))
        assertEquals("u-42", params.getString("user"))
        assertEquals("t-42", params.getString("token"))
    }

    /** A calendar call from the page without a start time is ignored instead of throwing. */
    @Test
    fun calendarWithoutAStartTimeDoesNotThrow() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val bridge = WebTaskInterface(WebView(activity), activity.supportFragmentManager)

        try {
            // Sent without start_time; the test passes as long as this returns.
            bridge.calendar("{\"status\":1}")
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
