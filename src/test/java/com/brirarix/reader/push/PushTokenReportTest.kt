package com.brirarix.reader.push

import account.UserSession
import app.prefs.KvStore
import com.brirarix.reader.KMApplication
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.profile.UserAccountBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PushTokenReportTest {

    /** The account lives in process-wide state: later tests start signed out. */
    @After
    fun signOut() {
        UserSession.account = null
    }

    /**
     * After the privacy consent the app registers for push; the device token is stored and reported
     * to the backend for the signed-in user with the system's notification switch.
     */
    @Test
    fun consentRegistersForPushAndReportsTheToken() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        val user = BackendServer.accounts.let { it.login(it.create("push-device"), "push-device") }
        UserSession.account = UserAccountBean(userId = user.id, token = user.token)

        // A new process: an earlier test's application may have run the consent duties already.
        KMApplication.isInitialized = false
        (RuntimeEnvironment.getApplication() as KMApplication).initIfPrivacyConfirmed()
        repeat(50) {
            if (user.settings.containsKey("push:umeng")) return@repeat
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }

        assertFalse(KvStore.getString(MMKVConstant.KEY_UMENG_PUSH_TOKEN, "").isNullOrEmpty())
        assertEquals(1, user.settings["push:umeng"])
    }
}
