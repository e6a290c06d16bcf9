package com.brirarix.reader.tts.data

/** Sleep timer choices, in minutes; DISABLE runs none. */
enum class TtsTimer(val timer: Int, val displayName: String) {
    DISABLE(0, "不开启"),
    MINUTES_15(15, "15分钟"),
    MINUTES_30(30, "30分钟"),
    MINUTES_60(60, "60分钟"),
    MINUTES_90(90, "90分钟"),
}
