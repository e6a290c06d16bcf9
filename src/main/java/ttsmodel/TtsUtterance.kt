package ttsmodel

/** One sentence to speak: its text and the chapter offset of its first character. */
data class TtsUtterance(
    val id: String,
    val start: Int,
    val text: String,
)
