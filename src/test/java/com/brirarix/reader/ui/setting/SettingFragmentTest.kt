/*
 * Opens setting screens in FragmentContainerActivity, which shows the fragment named by the
 * INTENT_EXTRAS_FRAGMENT_CLASS_NAME extra. It checks three paths: the debug row opens
 * TestFragment, TestFragment prefills its host fields from KvStore, and the reading settings' two
 * bottom sheets report the tapped option through a fragment result. Each test idles the main
 * looper after setup so posted work has run before views are read. Each captures its values before
 * tearing the activity down.
 */
package com.brirarix.reader.ui.setting

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.FragmentContainerActivity
import com.brirarix.reader.ui.setting.dialog.SettingProgressRangeDialogFragment
import com.brirarix.reader.ui.setting.dialog.SettingProgressTypeDialogFragment
import com.brirarix.reader.ui.test.TestFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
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
        // Runs work the fragment posted during setup before the row's visibility is read.
        shadowOf(Looper.getMainLooper()).idle()

        val debugRow = activity.findViewById<View>(R.id.debug_layout)
        val visibility = debugRow.visibility
        debugRow.performClick()
        // Takes the intent the row's click started; it is null if nothing started, and the
        // assertion below would then throw.
        val started = shadowOf(activity).nextStartedActivity

        controller.pause().stop().destroy()

        assertEquals(View.VISIBLE, visibility)
        assertEquals(TestFragment::class.java.name, started.getStringExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME"))
    }

    /** The debug page shows the hosts saved earlier, so editing one starts from the saved value. */
    @Test
    fun debugPageShowsTheSavedHosts() {
        // KvStore outlives this test, so the hosts found now are put back after the activity is
        // gone.
        val savedApi = KvStore.getString(MMKVConstant.KEY_API_HOST, null)
        val savedWeb = KvStore.getString(MMKVConstant.KEY_WEB_HOST, null)
        // Two different ports let each field be matched to its own key.
        KvStore.putString(MMKVConstant.KEY_API_HOST, "http://127.0.0.1:8123")
        KvStore.putString(MMKVConstant.KEY_WEB_HOST, "http://127.0.0.1:8124")
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtras(BaseActivity.createDefaultBundle())
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", TestFragment::class.java.name)
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        val api = activity.findViewById<EditText>(R.id.edit_api_host).text.toString()
        val web = activity.findViewById<EditText>(R.id.edit_web_host).text.toString()

        controller.pause().stop().destroy()
        KvStore.putString(MMKVConstant.KEY_API_HOST, savedApi)
        KvStore.putString(MMKVConstant.KEY_WEB_HOST, savedWeb)

        assertEquals("http://127.0.0.1:8123", api)
        assertEquals("http://127.0.0.1:8124", web)
    }

    /** The reading settings' progress-range and progress-type sheets hand the tapped option back to the screen. */
    @Test
    fun progressSheetsHandTheTappedOptionBack() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtras(BaseActivity.createDefaultBundle())
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", ReadSettingFragment::class.java.name)
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Collects each sheet's result by request key; -1 marks a result that arrived without a
        // bundle_type.
        val results = HashMap<String, Int>()

        activity.findViewById<View>(R.id.read_progress_range_layout).performClick()
        val range = sheet(activity, SettingProgressRangeDialogFragment::class.java)
        // The listener is set on the sheet's parent fragment manager with the activity as
        // lifecycle owner, after the sheet opens but before the tap, so the result the tap sets is
        // delivered to it.
        range.parentFragmentManager.setFragmentResultListener("SettingProgressRangeDialogFragment.key", activity) { key, bundle ->
            results[key] = bundle.getInt("bundle_type", -1)
        }
        range.requireView().findViewById<View>(R.id.set_layout_1).performClick()
        // Lets pending main-looper work, including the result delivery, run before the next row is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.read_progress_show_type_layout).performClick()
        val type = sheet(activity, SettingProgressTypeDialogFragment::class.java)
        type.parentFragmentManager.setFragmentResultListener("SettingProgressTypeDialogFragment.key", activity) { key, bundle ->
            results[key] = bundle.getInt("bundle_type", -1)
        }
        type.requireView().findViewById<View>(R.id.set_layout_2).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        controller.pause().stop().destroy()

        // The first option, set_layout_1, reports 0 and the second, set_layout_2, reports 1: the
        // test expects the options to be numbered from zero.
        assertEquals(0, results["SettingProgressRangeDialogFragment.key"])
        assertEquals(1, results["SettingProgressTypeDialogFragment.key"])
    }

    /**
     * Commits the pending show() transaction and idles the looper, then finds the sheet by the
     * class name used as its tag; the cast throws if no such sheet is showing.
     */
    private fun sheet(activity: FragmentActivity, type: Class<out DialogFragment>): DialogFragment {
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag(type.name) as DialogFragment
    }
}
