package com.brirarix.reader.tts.data

/** The voices offered for listening; [id] is what KEY_TTS_SPEAKER stores. */
enum class TtsSpeaker(val id: Int, val displayName: String) {
    DU_XIAO_YAO(0, "度逍遥"),
}
