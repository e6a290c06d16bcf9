/*
 * Checks that ReadTimeManager.add sums reading spans that fall within one calendar day and starts
 * the count again at midnight. When the day changes, it stores the new total and day in KvStore
 * and posts the total in seconds on the "read_time_task" channel.
 */
package com.brirarix.reader.broswer.log

import app.prefs.KvStore
import com.brirarix.reader.mmkv.MMKVConstant
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ReadTimeManagerTest {

    @Test
    fun readTimeAddsUpWithinADayAndStartsAgainAtMidnight() {
        val posted = ArrayList<Int>()
        LiveEventBus.get<Int>("read_time_task").observeForever { posted.add(it) }
        // This is a fixed local time of 23:57:00.000, three minutes before midnight, so the third
        // span crosses into the next day.
        val lateEvening = Calendar.getInstance().apply { set(2020, Calendar.DECEMBER, 16, 23, 57, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis

        ReadTimeManager.add(lateEvening, lateEvening + 60_000)
        ReadTimeManager.add(lateEvening + 60_000, lateEvening + 120_000)
        // Two spans of 60,000 ms on the same day add up to 120,000.
        assertEquals(120_000, ReadTimeManager.readTime)

        // 23:59 to 00:01: only the minute after midnight counts, on the new day.
        ReadTimeManager.add(lateEvening + 120_000, lateEvening + 240_000)
        // The post on "read_time_task" is delivered on the main looper, so it must run before the
        // posted list is read.
        ShadowLooper.idleMainLooper()
        assertEquals(60_000, ReadTimeManager.readTime)
        assertEquals(60_000L, KvStore.getLong(MMKVConstant.KEY_SAVED_READ_TIME_MILLS, 0L))
        assertEquals("20201217", KvStore.getString(MMKVConstant.KEY_LAST_SAVED_READ_TIME_DAY, ""))
        // The posted value is in seconds: 60,000 ms gives 60.
        assertEquals(60, posted.last())
    }
}
