/*
 * Runs the preference guide as a signed-in user against the stub backend. Picking the male option
 * and pressing next must finish the screen, start home, set the guide-done flag and leave the
 * choice on the server. The test reads that choice back through the same user API.
 */
package com.brirarix.reader.ui.setting

import android.content.Intent
import android.view.View
import account.UserSession
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.mmkv.MMKVConstant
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
class PreferenceGuideActivityTest {

    @After
    fun signOut() {
        // The session account is shared across tests in this JVM, so it is cleared after each one.
        UserSession.account = null
    }

    /** Picking a gender and going on saves the preference on the server, marks the guide done and goes home. */
    @Test
    fun chosenGenderIsSavedAndHomeOpens() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        // Registers a fresh user on the stub and signs in as it; the cast throws if registration
        // does not return HttpResult.Success.
        UserSession.account = runBlocking { (RepositoryProvider.userApi().register(RequestParams.params) as HttpResult.Success).data }
        val intent = Intent(RuntimeEnvironment.getApplication(), PreferenceGuideActivity::class.java)
            .putExtra("bundle_type", true)
        val controller = Robolectric.buildActivity(PreferenceGuideActivity::class.java, intent).setup()
        val activity = controller.get()
        activity.findViewById<View>(R.id.gender_male_layout).performClick()
        activity.findViewById<View>(R.id.gender_next_done).performClick()
        waitUntil { activity.isFinishing }
        val started = shadowOf(activity).nextStartedActivity
        // Reads the preference back from the server, so the last assertion checks what was stored
        // rather than what the screen shows.
        val saved = runBlocking { RepositoryProvider.userApi().getPreferInfo() }

        controller.pause().stop().destroy()

        assertTrue(activity.isFinishing)
        assertEquals(HomeContainerActivity::class.java.name, started?.component?.className)
        assertTrue(KvStore.getBoolean(MMKVConstant.KEY_PREFERENCE_GUIDE, false))
        assertEquals(HttpResult.Success(mapOf("male" to emptyList<String>())), saved)
    }
}
