package com.brirarix.reader.tts.data

/** Which listening setting changed. */
enum class TtsConfig {
    SPEED,
    SPEAKER,
}
