package com.brirarix.reader.broswer.log

import android.os.Handler
import android.os.Looper
import app.prefs.KvStore
import com.brirarix.commons.tools.os.AppScope
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.task.TaskManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.push.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import repository.RepositoryProvider

/**
 * Today's reading time. While a reading session is registered the [ReadClock] is accumulated every
 * few seconds; the total is kept per day in KvStore (a new day starts from 0, a span crossing
 * midnight counts from midnight), posted as "read_time_update" and "read_time_task" (seconds),
 * and raised to the server's count on [report].
 */
object ReadTimeManager {
    private const val TAG = "ReadTime"
    private const val TICK_MILLIS = 10_000L

    private val listeners = CopyOnWriteArrayList<ReadTimeListener>()
    private val handler = Handler(Looper.getMainLooper())
    private val ticker = object : Runnable {
        override fun run() {
            ReadClock.accumulate()
            handler.postDelayed(this, TICK_MILLIS)
        }
    }

    private var readDay: String = KvStore.getString(MMKVConstant.KEY_LAST_SAVED_READ_TIME_DAY, "") ?: ""

    /** Milliseconds read today. */
    @Volatile
    var readTime: Int =
        if (readDay == dayOf(System.currentTimeMillis())) {
            KvStore.getLong(MMKVConstant.KEY_SAVED_READ_TIME_MILLS, 0L).toInt()
        } else {
            0
        }
        private set

    /** Starts counting for a reading session; the clock starts if it is idle. */
    fun registerListener(listener: ReadTimeListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        if (ReadClock.startTime == -1L) {
            ReadClock.startTime = System.currentTimeMillis()
        }
        handler.removeCallbacks(ticker)
        handler.postDelayed(ticker, TICK_MILLIS)
    }

    fun unregisterListener(listener: ReadTimeListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            handler.removeCallbacks(ticker)
            ReadClock.accumulate()
            ReadClock.startTime = -1L
        }
    }

    /** Counts the running span of the sessions at their end; a session without a start restarts. */
    fun reportReadTime(src: String?) {
        ReadClock.accumulate()
        for (listener in listeners) {
            AppUtils.logInfo(TAG, "Report : src=$src | book=${listener.bookId} | chap=${listener.chapterNumber} | type=${listener.type} | today=$readTime")
            if (listener.startTime <= 0 || listener.startTime > System.currentTimeMillis()) {
                listener.onError()
            }
        }
        TaskManager.checkIfBookReadTaskFinished(readTime / 1000)
    }

    /** Takes the server's count for today when it is higher; once a day unless forced. */
    fun report(force: Boolean) {
        val now = System.currentTimeMillis()
        val lastFetch = KvStore.getLong(MMKVConstant.KEY_LAST_FETCH_READTIME_TIME, 0L)
        if (!force && dayOf(lastFetch) == dayOf(now)) return
        AppScope.launch {
            val result = RepositoryProvider.userApi().getReadTimeDetail()
            if (result is HttpResult.Success) {
                KvStore.putLong(MMKVConstant.KEY_LAST_FETCH_READTIME_TIME, now)
                val serverMillis = result.data.readTime * 1000
                synchronized(this@ReadTimeManager) {
                    if (dayOf(now) != readDay) {
                        readDay = dayOf(now)
                        readTime = 0
                    }
                    if (serverMillis > readTime) {
                        readTime = serverMillis
                        save()
                    }
                }
                post()
            }
        }
    }

    /** Adds the reading span from start to end (wall clock) to today's time. */
    internal fun add(start: Long, end: Long) {
        synchronized(this) {
            val day = dayOf(end)
            if (day != readDay) {
                readDay = day
                readTime = 0
            }
            val from = maxOf(start, startOfDay(end))
            if (end > from) {
                readTime += (end - from).toInt()
            }
            save()
        }
        post()
    }

    private fun save() {
        KvStore.putString(MMKVConstant.KEY_LAST_SAVED_READ_TIME_DAY, readDay)
        KvStore.putLong(MMKVConstant.KEY_SAVED_READ_TIME_MILLS, readTime.toLong())
    }

    private fun post() {
        LiveEventBus.get<Int>("read_time_update").post(readTime / 1000)
        LiveEventBus.get<Int>("read_time_task").post(readTime / 1000)
    }

    private fun dayOf(millis: Long): String =
        SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(millis))

    private fun startOfDay(millis: Long): Long = Calendar.getInstance().run {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }
}
