package com.brirarix.reader.broswer.log

/**
 * The running reading span: [startTime] is its wall-clock start, -1 while nobody reads.
 * [accumulate] adds the span up to now to today's read time and starts the next span at now.
 */
object ReadClock {
    @Volatile
    var startTime: Long = -1

    fun accumulate() {
        val start = startTime
        if (start <= 0) return
        val now = System.currentTimeMillis()
        startTime = now
        ReadTimeManager.add(start, now)
    }
}
