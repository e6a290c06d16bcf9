package com.brirarix.reader.ui.setting

import account.UserSession
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.profile.UserAccountBean
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.FragmentContainerActivity
import com.brirarix.reader.ui.home.HomeContainerActivity
import com.brirarix.reader.ui.setting.dialog.AccountDestoryTipDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AccountDestoryFragmentTest {

    /**
     * Deleting the account: agree, confirm the warning; the backend drops the user, a fresh guest
     * account is stored in its place and the Mine tab opens.
     */
    @Test
    fun confirmedDeleteDropsTheUserAndStartsAFreshGuest() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        val user = BackendServer.accounts.let { it.login(it.create("old-device").apply { phone = "13700137000" }, "") }
        UserSession.account = UserAccountBean(userId = user.id, token = user.token)
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtras(BaseActivity.createWhiteThemeBundle())
            .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", AccountDestoryFragment::class.java.name)
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val activity: FragmentActivity = controller.get()

        activity.findViewById<View>(R.id.done_view).performClick()
        val shutBeforeAgreeing = activity.supportFragmentManager.findFragmentByTag("AccountDestoryTipDialog") == null
        activity.findViewById<View>(R.id.privacy_checkbox).performClick()
        activity.findViewById<View>(R.id.done_view).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        val dialog = activity.supportFragmentManager.findFragmentByTag("AccountDestoryTipDialog") as AccountDestoryTipDialog
        dialog.requireDialog().findViewById<View>(R.id.confirm_view).performClick()
        var started: Intent? = null
        repeat(50) {
            if (started != null) return@repeat
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            started = shadowOf(activity).nextStartedActivity
        }

        controller.pause().stop().destroy()

        assertEquals(true, shutBeforeAgreeing)
        assertNull(BackendServer.accounts.byId(user.id))
        assertNotEquals(user.id, UserSession.account?.userId)
        assertEquals(HomeContainerActivity::class.java.name, started?.component?.className)
    }
}
