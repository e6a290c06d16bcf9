/*
 * Drives the help-and-feedback fragment inside its container activity against the stub backend. It
 * types a complaint and checks that a ten-digit phone number keeps submit disabled, while an
 * eleven-digit one written with spaces enables it. It then submits and waits for the page to
 * finish once the backend has answered.
 */
package com.brirarix.reader.ui.setting

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.FragmentContainerActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HelpFeedbackFragmentTest {

    /** Feedback opens to submit only with text and a whole phone number; the backend takes it and the page closes. */
    @Test
    fun feedbackWithAPhoneNumberIsSentAndThePageCloses() {
        // The stub's base URL, minus its trailing slash, becomes the API host, so the fragment's
        // request goes to the stub.
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtras(BaseActivity.createDefaultBundle())
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", HelpFeedbackFragment::class.java.name)
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val activity = controller.get()
        val submit = activity.findViewById<View>(R.id.submit_view)

        activity.findViewById<EditText>(R.id.edit_text_view).setText("章节加载很慢")
        activity.findViewById<EditText>(R.id.edit_phone_view).setText("1380013800")
        val shortNumberEnabled = submit.isEnabled
        activity.findViewById<EditText>(R.id.edit_phone_view).setText("138 0013 8000")
        val enabled = submit.isEnabled
        submit.performClick()
        // Up to 50 rounds, each a 100 ms real sleep plus 100 ms of main looper, about five seconds
        // in all; return@repeat only skips a round, so once the page is finishing the remaining
        // rounds do nothing.
        repeat(50) {
            if (activity.isFinishing) return@repeat
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        val finished = activity.isFinishing
        // Results were captured above and are asserted below, so a failing assertion never skips
        // tearing the activity down.
        controller.pause().stop().destroy()

        assertFalse(shortNumberEnabled)
        assertTrue(enabled)
        assertTrue(finished)
    }
}
