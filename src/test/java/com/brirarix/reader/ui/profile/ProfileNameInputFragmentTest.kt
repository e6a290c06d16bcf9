/*
 * Tests the single-line text editor used for the nickname and the signature, each opened in
 * FragmentContainerActivity with its starting text in the fragment bundle. The first test signs in
 * a stub account, checks the prefilled name, and shows that a two-character name changes nothing
 * while a five-character one is saved on the stub server and in UserSession, after which the
 * screen finishes. The second uses a token the stub server does not know and checks that the
 * server's refusal is shown as a toast and the screen stays open. Each test polls the looper while
 * the network answers, and the account is cleared afterwards.
 */
package com.brirarix.reader.ui.profile

import account.UserSession
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.profile.UserAccountBean
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.FragmentContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.BackendServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileNameInputFragmentTest {

    /** The stored account lives in a JVM-wide object: the next test starts signed out. */
    @After
    fun signOut() {
        UserSession.account = null
    }

    /** A too-short name is refused on the spot; a valid one is saved on the backend and in the stored account. */
    @Test
    fun validNameIsSavedOnTheBackendAndInTheAccount() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        val user = BackendServer.accounts.let { it.login(it.create("profile-device"), "") }
        UserSession.account = UserAccountBean(userId = user.id, token = user.token, nickName = user.nickname)
        // The current nickname travels in the fragment bundle under "bundle_name", which the
        // editor uses to fill its field.
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtras(BaseActivity.createDefaultBundle())
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", ProfileNameInputFragment::class.java.name)
            .putExtra("INTENT_EXTRAS_FRAGMENT_BUNDLE", Bundle().apply { putString("bundle_name", user.nickname) })
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val activity = controller.get()
        val name = activity.findViewById<EditText>(R.id.edit_text_view)
        // Read before typing; the stub's default nickname is "书友" followed by the user id, as the
        // first assertion checks.
        val prefilled = name.text.toString()

        // Two characters, refused on the spot. The 500 ms of looper time lets any save run, so the
        // snapshot below would show a wrongly accepted name.
        name.setText("书虫")
        activity.findViewById<View>(R.id.save_view).performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val shortKept = user.nickname
        name.setText("夜读的书虫")
        activity.findViewById<View>(R.id.save_view).performClick()
        // Once the activity is finishing, each remaining round returns at once without sleeping,
        // so the loop ends quickly.
        repeat(50) {
            if (activity.isFinishing) return@repeat
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        // Read before teardown, since pausing, stopping and destroying the activity happens next.
        val finished = activity.isFinishing
        controller.pause().stop().destroy()

        assertEquals("书友${user.id}", prefilled)
        assertEquals(prefilled, shortKept)
        assertEquals("夜读的书虫", user.nickname)
        assertEquals("夜读的书虫", UserSession.account?.nickName)
        assertTrue(finished)
    }

    /** A signature the server refuses shows the server's message and keeps the screen open. */
    @Test
    fun refusedSignatureShowsTheServerMessage() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        // The stub server knows neither this token nor this id, so the save is refused with its
        // error message.
        UserSession.account = UserAccountBean(userId = "0", token = "no-such-token", nickName = "书友")
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtras(BaseActivity.createDefaultBundle())
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", ProfileSignInputFragment::class.java.name)
            .putExtra("INTENT_EXTRAS_FRAGMENT_BUNDLE", Bundle().apply { putString("bundle_name", "") })
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val activity = controller.get()
        // Clears earlier toasts so the one read below can only come from this save.
        ShadowToast.reset()

        activity.findViewById<EditText>(R.id.edit_text_view).setText("夜里读书")
        activity.findViewById<View>(R.id.save_view).performClick()
        repeat(50) {
            if (ShadowToast.getTextOfLatestToast() != null) return@repeat
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        val toast = ShadowToast.getTextOfLatestToast()
        val finished = activity.isFinishing
        controller.pause().stop().destroy()

        // The toast shows exactly the server's message text.
        assertEquals("用户不存在", toast)
        assertFalse(finished)
    }
}
