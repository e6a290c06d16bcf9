/*
 * Gives blocking callers, including Java through @JvmStatic, a BookDetail for a stored book id, or
 * null when no row matches.
 */
package com.brirarix.reader.db.book

import com.brirarix.reader.data.detail.BookDetail
import com.brirarix.reader.data.detail.BookTag
import com.brirarix.reader.db.BriraRixDatabase
import kotlinx.coroutines.runBlocking

object BookInfoHelper {
    @JvmStatic
    fun getBookInfo(bookId: Int): BookDetail? {
        // runBlocking holds the calling thread until the suspend query finishes, so a call from
        // the main thread stalls it for that time.
        return runBlocking {
            val ret =
                BriraRixDatabase.getInstance().bookInfoDao().getBookById(bookId)
            // Only the first row is used: null text becomes "", a missing author gives an empty
            // name, and null categories stay null.
            ret.takeIf { it.isNotEmpty() }?.get(0)?.run {
                BookDetail(
                    id,
                    bookName ?: "",
                    bookDesc ?: "",
                    author?.authorName ?: "",
                    bookRating ?: "",
                    wordCountStr ?: "",
                    completeState,
                    bookUv,
                    categories?.map {
                        BookTag(
                            tagId = it.categoryId,
                            tagStr = it.categoryName
                        )
                    },
                    copyright,
                )
            }
        }
    }
}
