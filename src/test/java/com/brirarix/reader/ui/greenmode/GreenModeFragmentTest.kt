/*
 * One Robolectric test of turning green mode on, against the stub backend. It registers an account
 * so the user is signed in, opens GreenModeFragment, presses done, and confirms in
 * GreenModeSetDialog. It then relaunches the recorded HomeContainerActivity intent and waits for
 * GreenModePageFragment's list to fill. The After hook restores the signed-out, normal-mode state,
 * because both UserSession and KvStore persist across tests in the JVM.
 */
package com.brirarix.reader.ui.greenmode

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import account.UserSession
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.FragmentContainerActivity
import com.brirarix.reader.ui.greenmode.dialog.GreenModeSetDialog
import com.brirarix.reader.ui.home.HomeContainerActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import params.RequestParams
import repository.RepositoryProvider
import stubserver.BackendServer
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class GreenModeFragmentTest {

    @After
    fun normalMode() {
        UserSession.account = null
        KvStore.putBoolean(MMKVConstant.KEY_GREEN_MODE, false)
    }

    /** Signed in, switching green mode on and confirming restarts home on the green home page, which lists books. */
    @Test
    fun switchingOnOpensTheGreenHomePage() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        // The flag is set off first so that pressing done switches green mode on rather than off.
        KvStore.putBoolean(MMKVConstant.KEY_GREEN_MODE, false)
        // Registers through the user API against the stub; the cast throws and fails the test if
        // the result is not a Success.
        UserSession.account = runBlocking { (RepositoryProvider.userApi().register(RequestParams.params) as HttpResult.Success).data }
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtras(BaseActivity.createWhiteThemeBundle())
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", GreenModeFragment::class.java.name)
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val activity = controller.get()
        // Done opens the confirmation dialog; the idle lets its pending show run before the dialog
        // is looked up.
        activity.findViewById<View>(R.id.done_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<GreenModeSetDialog>().first()
        dialog.requireView().findViewById<View>(R.id.confirm_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The home restart is only recorded by Robolectric, so it is relaunched as its own
        // controller below.
        val started = shadowOf(activity).nextStartedActivity
        controller.pause().stop().destroy()

        val home = Robolectric.buildActivity(HomeContainerActivity::class.java, started).setup()
        // This lookup runs once; if no green page exists, page is null, books() stays 0 and the
        // wait runs out before the assertion fails.
        val page = home.get().supportFragmentManager.fragments.filterIsInstance<GreenModePageFragment>().firstOrNull()
        fun books() = page?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0
        waitUntil { books() > 0 }
        val listed = books()
        home.pause().stop().destroy()

        assertEquals(HomeContainerActivity::class.java.name, started.component?.className)
        // The confirmation must also have saved the green mode flag as on.
        assertTrue(KvStore.getBoolean(MMKVConstant.KEY_GREEN_MODE, false))
        assertTrue("green home page shown", page != null)
        assertTrue("books: $listed", listed > 0)
    }
}
