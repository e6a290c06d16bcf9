/*
 * Checks TaskManager's read-time award tiers and the refresh intervals of AppConfigManager and
 * PayActivitiesManager against BackendServer. Each test signs in by registering a new account
 * through the user API. Work runs off the test thread, so results are polled with awaitTrue, while
 * the absence of a result is checked after a fixed 300 ms wait.
 */
package com.brirarix.reader.task

import account.UserSession
import app.prefs.KvStore
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.config.AppConfigManager
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.pay.activities.PayActivitiesManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import params.RequestParams
import repository.RepositoryProvider
import stubserver.BackendServer

/** The welfare task list and the app's refresh schedules, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class TaskRulesTest {

    @Before
    fun signIn() = runBlocking {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start())
        // register answers with an HttpResult; the cast fails the setup unless it is a success.
        UserSession.account = (RepositoryProvider.userApi().register(RequestParams.params) as HttpResult.Success).data
    }

    @After
    fun signOut() {
        UserSession.account = null
    }

    @Test
    fun aReadTierIsReportedOnlyOnceTheTimeExceedsIt() {
        val events = ArrayList<CalendarTaskInfo>()
        TaskManager.taskEventsExposed.observeForever { events.add(it) }
        events.clear() // the last event of an earlier test in this JVM is handed over first
        TaskManager.initTaskQueue()
        awaitTrue { TaskManager.getReadTask() != null }
        // Once the read task is loaded, 120 s of reading gives a next award with num 300.
        assertEquals(300, TaskManager.getNextAward(120)?.num)

        // 60 s is not past the 60 s tier: nothing is reported.
        TaskManager.checkIfBookReadTaskFinished(60)
        // A fixed wait is used because nothing is expected to arrive that could be polled for.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertTrue(events.isEmpty())

        TaskManager.checkIfBookReadTaskFinished(61)
        // The main looper is idled on each poll so that events posted to it reach the observer.
        awaitTrue { ShadowLooper.idleMainLooper(); events.isNotEmpty() }
        assertEquals(CalendarTaskInfo("read", TaskType.READ, 1), events.single())
        // The first tier's status becomes 1 once the server has recorded it.
        awaitTrue { TaskManager.getReadTask()?.awardConfig?.first()?.status == 1 }
        assertEquals(300, TaskManager.getNextAward(30)?.num)
    }

    @Test
    fun appConfigRefreshesAfterSixHoursAndPayActivitiesAfterOneMinute() {
        // Six hours is 21,600,000 ms.
        val sixHours = 6 * 60 * 60 * 1000L
        AppConfigManager.config = null
        // A last fetch six hours minus one minute ago is still fresh, so no request is made and
        // config stays null.
        AppConfigManager.lastFetchTime = System.currentTimeMillis() - sixHours + 60_000
        AppConfigManager.requestConfigIfNeed()
        Thread.sleep(300)
        assertNull(AppConfigManager.config)
        // Moving it back two more minutes puts the last fetch six hours plus one minute ago, past
        // the interval.
        AppConfigManager.lastFetchTime -= 120_000
        AppConfigManager.requestConfigIfNeed()
        awaitTrue { AppConfigManager.config != null }
        assertTrue(KvStore.getString(MMKVConstant.KEY_APP_CONFIG, "")!!.contains("vip_switch"))

        // Time is moved on with the shadow clock here instead of editing a stored fetch time; 61 s
        // passes the one-minute interval.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        PayActivitiesManager.requestConfigIfNeed()
        awaitTrue { PayActivitiesManager.config != null }
        PayActivitiesManager.config = null
        // 59 s after that fetch is still within the minute, so nothing is requested; 2 s more
        // makes 61 s and the request goes out.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(59))
        PayActivitiesManager.requestConfigIfNeed()
        Thread.sleep(300)
        assertNull(PayActivitiesManager.config)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        PayActivitiesManager.requestConfigIfNeed()
        awaitTrue { PayActivitiesManager.config != null }
    }

    private fun awaitTrue(condition: () -> Boolean) {
        // Polls every 20 ms for up to five seconds, then check throws IllegalStateException.
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
