/*
 * Drives the profile editor inside FragmentContainerActivity against the in-process stub backend,
 * signed in as a freshly created stub account. The test clicks the name and signature rows and
 * reads the intents they start, then picks a gender and a birthday through their dialogs and
 * checks both the screen and the stub account. Network answers arrive off the main thread, so
 * `settle` alternates sleeping with running the main looper until a condition holds. `dialog`
 * finds a shown dialog by its class-name tag. The signed-in account is cleared after the test.
 */
package com.brirarix.reader.ui.profile

import account.UserSession
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.profile.UserAccountBean
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.FragmentContainerActivity
import com.brirarix.reader.ui.profile.datedialog.KMDateDialog
import com.brirarix.reader.ui.profile.dialog.ProfileGenderDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileEditFragmentTest {

    /** The stored account lives in a JVM-wide object: the next test starts signed out. */
    @After
    fun signOut() {
        UserSession.account = null
    }

    /**
     * The profile editor shows the server's profile; name and signature open their editors with
     * the current text; the gender and birthday dialogs save their choice on the server.
     */
    @Test
    fun subPagesOpenWithTheProfileAndDialogsSaveGenderAndBirthday() {
        // Points the app's API host at the stub server, dropping any trailing slash from its base
        // URL.
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        // The account is given a signature so the editor has one to load and to pass on to the
        // signature editor.
        val user = BackendServer.accounts.let { it.login(it.create("edit-device").apply { signature = "夜里读书" }, "") }
        UserSession.account = UserAccountBean(userId = user.id, token = user.token, nickName = user.nickname)
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtras(BaseActivity.createDefaultBundle())
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", ProfileEditFragment::class.java.name)
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        // The signature text appears only after the profile request answers, so this waits for the
        // profile load.
        settle { activity.findViewById<TextView>(R.id.sign_view).text == "夜里读书" }

        activity.findViewById<View>(R.id.name_layout).performClick()
        // Each started intent is taken right after its click, so `name` and `sign` belong to their
        // own rows.
        val name = shadowOf(activity).nextStartedActivity
        activity.findViewById<View>(R.id.sign_layout).performClick()
        val sign = shadowOf(activity).nextStartedActivity

        activity.findViewById<View>(R.id.gender_layout).performClick()
        dialog<ProfileGenderDialogFragment>(activity).requireView().findViewById<View>(R.id.female_view).performClick()
        settle { activity.findViewById<TextView>(R.id.gender_view).text == "女" }
        activity.findViewById<View>(R.id.birthday_layout).performClick()
        // Done is clicked without moving the wheels, so the birthday saved is the day the dialog
        // opens on, which the checks below expect to be today.
        dialog<KMDateDialog>(activity).requireView().findViewById<View>(R.id.done_view).performClick()
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        settle { activity.findViewById<TextView>(R.id.birthday_view).text == today }

        assertEquals(ProfileNameInputFragment::class.java.name, name.getStringExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME"))
        assertEquals(user.nickname, name.getBundleExtra("INTENT_EXTRAS_FRAGMENT_BUNDLE")?.getString("bundle_name"))
        assertEquals(ProfileSignInputFragment::class.java.name, sign.getStringExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME"))
        assertEquals("夜里读书", sign.getBundleExtra("INTENT_EXTRAS_FRAGMENT_BUNDLE")?.getString("bundle_name"))
        // Picking the female option stores 2 as the stub account's sex.
        assertEquals(2, user.sex)
        assertEquals(today, user.birthday)
        assertEquals(today, activity.findViewById<TextView>(R.id.birthday_view).text.toString())
    }

    /**
     * Runs pending fragment transactions and the main looper so the dialog shown by the last click
     * is attached, then finds it by its class-name tag; if none is found the cast throws.
     */
    private inline fun <reified T : DialogFragment> dialog(activity: FragmentActivity): T {
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentByTag(T::class.java.name) as T
    }

    /** Runs the main looper while the network answers, until [done] or about five seconds. */
    private fun settle(done: () -> Boolean) {
        // 50 rounds of a 100 ms sleep plus 100 ms of looper time give about five seconds. On
        // timeout it returns quietly, and the assertions that follow report the failure.
        repeat(50) {
            if (done()) return
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }
}
