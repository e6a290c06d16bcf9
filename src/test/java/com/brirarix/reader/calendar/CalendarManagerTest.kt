/*
 * Checks that CalendarManager.doCalendarTask writes the daily sign-in reminder into the calendar
 * provider, reports the switch to the stub server and removes the reminder again. A signed-in
 * account comes from registering with the stub server, and CalendarStore stands in for the
 * calendar provider in memory so the test can read the rows it receives. Switching on twice must
 * replace the event series rather than add a second one, and switching off must empty the events
 * table. The task-list API confirms the server's remindSwitch after each step.
 */
package com.brirarix.reader.calendar

import account.UserSession
import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import androidx.fragment.app.FragmentActivity
import app.prefs.KvStore
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.task.CalendarTaskInfo
import com.brirarix.reader.task.TaskManager
import com.brirarix.reader.task.TaskType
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
import org.robolectric.shadows.ShadowLooper
import params.RequestParams
import repository.RepositoryProvider
import stubserver.BackendServer

/** The daily sign-in reminder written into and removed from the calendar provider. */
@RunWith(RobolectricTestRunner::class)
class CalendarManagerTest {

    @After
    fun signOut() {
        // Clears the account so the next test starts signed out.
        UserSession.account = null
    }

    @Test
    fun theDailyReminderIsWrittenReportedAndDeleted() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start())
        UserSession.account = runBlocking { (RepositoryProvider.userApi().register(RequestParams.params) as HttpResult.Success).data }
        // Registers CalendarStore under the calendar authority so the manager's resolver calls
        // land in its rows.
        val calendar = Robolectric.setupContentProvider(CalendarStore::class.java, CalendarContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val events = ArrayList<CalendarTaskInfo>()
        TaskManager.taskEventsExposed.observeForever { events.add(it) }
        // The LiveData hands a new observer the last event of an earlier test: only events from here on count.
        events.clear()
        // A fixed start time in epoch milliseconds, which the written event must carry as DTSTART.
        val start = 1_800_000_000_000L

        // The 1 switches the reminder on, with a task info describing the calendar task.
        CalendarManager.doCalendarTask(activity, CalendarTaskInfo("calendar", TaskType.CALENDAR, 0), 1, start)
        awaitTrue { events.isNotEmpty() }
        assertEquals(true, remindSwitch())
        val event = calendar.rows.getValue("events").single()
        assertTrue(event.getAsString(CalendarContract.Events.TITLE).contains("Bigger Reader"))
        assertEquals(start, event.getAsLong(CalendarContract.Events.DTSTART))
        // The event repeats daily for a count of 88.
        assertEquals("FREQ=DAILY;COUNT=88", event.getAsString(CalendarContract.Events.RRULE))
        val reminder = calendar.rows.getValue("reminders").single()
        // The reminder points at the event's _id and fires at the event's start, 0 minutes before.
        assertEquals(event.getAsLong("_id"), reminder.getAsLong(CalendarContract.Reminders.EVENT_ID))
        assertEquals(0, reminder.getAsInteger(CalendarContract.Reminders.MINUTES))

        // Switching it on again replaces the series instead of adding a second one.
        CalendarManager.doCalendarTask(activity, null, 1, start)
        // A different _id on the only event row shows that the old series was deleted and a new
        // one inserted.
        awaitTrue { calendar.rows.getValue("events").singleOrNull()?.getAsLong("_id") != event.getAsLong("_id") }
        // Its report to the server is still in flight: it must arrive before the switch-off's report.
        Thread.sleep(1_000)
        ShadowLooper.idleMainLooper()

        // 0 switches the reminder off.
        CalendarManager.doCalendarTask(activity, null, 0, start)
        awaitTrue { calendar.rows.getValue("events").isEmpty() && remindSwitch() == false }
        // One calendar row remains after all three calls.
        assertEquals(1, calendar.rows.getValue("calendars").size)
    }

    /** The calendar task's reminder setting as the server keeps it. */
    private fun remindSwitch(): Boolean? = runBlocking {
        (RepositoryProvider.welfareApi().getTaskList() as HttpResult.Success).data.dailyTask.first { it.id == "calendar" }.remindSwitch
    }

    /**
     * Unlike the other tests' helpers, this one fails with "timed out" after twenty seconds. It
     * runs the looper before each check.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** A calendar provider in memory: calendars, events and reminders, each row with its _id. */
    class CalendarStore : ContentProvider() {
        /**
         * withDefault makes getValue return an empty list for a table that was never touched;
         * getOrPut in table still creates the entry.
         */
        val rows = HashMap<String, MutableList<ContentValues>>().withDefault { ArrayList() }
        /**
         * The id counter is shared by all tables, so _id values are unique across calendars,
         * events and reminders and start at 1.
         */
        private var nextId = 1L

        override fun onCreate() = true

        /**
         * The table is named by the URI's first path segment; for example, an events URI gives
         * "events".
         */
        private fun table(uri: Uri) = rows.getOrPut(uri.pathSegments[0]) { ArrayList() }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val table = table(uri)
            // Columns are the union of all keys in the table plus _id, and missing values come out
            // as null. Projection, selection and sort order are ignored.
            val columns = table.flatMap { it.keySet() }.toSet().plus("_id").toTypedArray()
            return MatrixCursor(columns).apply { table.forEach { row -> addRow(columns.map { row.get(it) }) } }
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Copies the caller's values before adding the next _id, so later changes by the
            // caller do not reach the stored row.
            val row = ContentValues(values).apply { put("_id", nextId++) }
            table(uri).add(row)
            // The returned URI drops any query parameters and ends with the new row's _id.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), row.getAsLong("_id"))
        }

        override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
            val id = ContentUris.parseId(uri)
            // Removes by the id at the end of the URI, ignoring the selection, and reports 1 if
            // any row matched, otherwise 0.
            return if (table(uri).removeAll { it.getAsLong("_id") == id }) 1 else 0
        }

        /**
         * Updates change no rows and report 0.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        override fun getType(uri: Uri): String? = null
    }
}
