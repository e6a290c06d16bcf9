package com.brirarix.reader.tts.data

/** Speech speeds offered for listening; [ratio] 1.0 is the voice's normal rate. */
enum class TtsSpeed(val ratio: Float, val displayName: String) {
    SPEED_0P5X(0.5f, "0.5x"),
    SPEED_0P75X(0.75f, "0.75x"),
    SPEED_1P0X(1.0f, "1.0x"),
    SPEED_1P25X(1.25f, "1.25x"),
    SPEED_1P5X(1.5f, "1.5x"),
    SPEED_2P0X(2.0f, "2.0x"),
}
