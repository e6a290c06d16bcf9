package com.brirarix.reader.ad

/** Time of the last touch release on a reader ad page, shared so quick repeat taps are dropped. */
internal object ClickThrottle {
    var lastTimeUp: Long = 0L
}
