package com.brirarix.reader.book.download

import com.brirarix.reader.broswer.ui.data.BookRecorder

data class ChapterCacheTask(
    val bookId: Int,
    val chapId: Int,
    val type: Int,
    val bookRecorder: BookRecorder? = null,
    val firstChapRecorder: BookRecorder? = null,
    var retryCount: Int = 0,
    var isCache: Boolean = false,
    val source: String?
) {
    // Two tasks are the same when they target the same chapter of the same book
    override fun equals(other: Any?): Boolean {
        return other is ChapterCacheTask && other.bookId == bookId && other.chapId == chapId
    }

    override fun hashCode(): Int {
        // Uses only bookId and chapId, matching equals, so retryCount, isCache, type and source
        // never affect set or map lookups.
        return 31 * bookId.hashCode() + chapId.hashCode()
    }
}
