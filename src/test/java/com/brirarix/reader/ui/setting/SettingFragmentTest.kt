package com.brirarix.reader.ui.setting

import android.content.Intent
import android.os.Looper
import android.view.View
import com.brirarix.bigger.R
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.FragmentContainerActivity
import com.brirarix.reader.ui.test.TestFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {

    /** On the "default" channel the settings screen shows the debug row, and it opens the debug page. */
    @Test
    fun debugRowOnTheDefaultChannelOpensTheDebugPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtras(BaseActivity.createDefaultBundle())
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", SettingFragment::class.java.name)
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        val debugRow = activity.findViewById<View>(R.id.debug_layout)
        val visibility = debugRow.visibility
        debugRow.performClick()
        val started = shadowOf(activity).nextStartedActivity

        controller.pause().stop().destroy()

        assertEquals(View.VISIBLE, visibility)
        assertEquals(TestFragment::class.java.name, started.getStringExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME"))
    }
}
