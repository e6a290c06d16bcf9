package com.brirarix.reader.lifecycle

import android.Manifest
import androidx.fragment.app.FragmentActivity
import app.prefs.KvStore
import com.brirarix.reader.config.AppConfigManager
import com.brirarix.reader.device.IpManager
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.session.SessionManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.util.concurrent.TimeUnit

/** The session, start-up and heartbeat tracking that KMApplication's lifecycle callbacks run. */
@RunWith(RobolectricTestRunner::class)
class SessionTrackingTest {

    /**
     * Coming to the front starts a session, logs start-up and the day's heartbeat and refreshes the
     * config; back within a minute the session goes on with no second heartbeat; a minute in the
     * background ends it with its length. Events carry the device's address.
     */
    @Test
    fun aSessionSpansShortBackgroundsAndEndsAMinuteAfterTheLastScreenStops() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        // A launch after the first one, in a new process: no screen started, no session, no config yet.
        KvStore.putBoolean(MMKVConstant.KEY_NEW_INSTALL, false)
        KvStore.putInt(MMKVConstant.KEY_LAST_REPORT_HEART_BEAT_DAY, -1)
        ActivityLifecycleMonitorManager.startedCount = 0
        SessionManager.sessionId = 0
        SessionManager.sessionStartTime = 0
        AppConfigManager.lastFetchTime = 0
        AppConfigManager.config = null
        // A normal permission: the system grants it at install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        ShadowLog.clear()

        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val sessionId = SessionManager.sessionId
        assertTrue(sessionId > 0)
        awaitTrue { events().containsAll(listOf("session_start", "startup", "heartbeat")) }
        awaitTrue { AppConfigManager.config != null }

        screen.pause().stop()
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        screen.restart().resume()
        assertEquals(sessionId, SessionManager.sessionId)

        awaitTrue { IpManager.ip.isNotEmpty() }
        screen.pause().stop()
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertEquals(-1L, SessionManager.sessionId)
        // Logged on the tracker's thread, while the screen goes on: counted, not ordered.
        awaitTrue { events().size >= 5 }
        assertEquals(listOf("heartbeat", "session_end", "session_start", "startup", "startup"), events().sorted())
        val end = tracked().single { it.getString("event_name") == "session_end" }
        val properties = JSONObject(end.getString("properties"))
        assertEquals(sessionId, properties.getLong("session_id"))
        assertTrue(properties.getLong("duration") > 0)
        // The device's address, as the server saw it, goes with every event once fetched.
        assertEquals("127.0.0.1", end.getString("ip"))
    }

    /** The events handed to the tracker, as the default channel prints them. */
    private fun tracked(): List<JSONObject> = ShadowLog.getLogsForTag("Tracking_Event").map { JSONObject(it.msg) }

    private fun events(): List<String> = tracked().map { it.getString("event_name") }
        .filter { it in setOf("session_start", "session_end", "startup", "heartbeat") }

    private fun awaitTrue(condition: () -> Boolean) {
        repeat(750) {
            if (condition()) return
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        throw AssertionError("timed out")
    }
}
