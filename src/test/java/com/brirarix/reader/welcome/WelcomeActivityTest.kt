package com.brirarix.reader.welcome

import account.UserSession
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.reader.mmkv.MMKVConstant
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.util.concurrent.TimeUnit

/** The launch gate: a first start registers an anonymous user and asks for privacy consent. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    @Test
    fun firstStartRegistersAndShowsThePrivacyPage() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0)
        KvStore.putLong(MMKVConstant.KEY_USER_DISAGREE_PRIVACY, 0L)
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The register call runs on the network; the looper runs until its answer is handled.
        repeat(50) {
            if (UserSession.account == null) Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }

        assertNotNull(UserSession.account)
        val shown = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue("privacy page expected, got $shown", shown is WelcomePrivacyFragment)
    }
}
