/*
 * Holds one shared TtsHighlight that update overwrites field by field in place, so every holder of
 * highlight sees the latest range.
 */
package app.tts

object TtsHighlightHolder {
    val highlight = TtsHighlight()

    fun update(bookId: Int, chapterId: Int, start: Int, end: Int) {
        highlight.bookId = bookId
        highlight.chapterId = chapterId
        highlight.start = start
        highlight.end = end
    }
}
