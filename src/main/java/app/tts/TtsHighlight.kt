/*
 * Mutable record of a highlighted character range in one book chapter, where -1 in a field marks
 * it as unset.
 */
package app.tts

data class TtsHighlight(
    var bookId: Int = -1,
    var chapterId: Int = -1,
    var start: Int = -1,
    var end: Int = -1
)
