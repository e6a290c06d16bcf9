/*
 * Holds a book's word and chapter counts, id, name and status as Moshi maps them from snake_case
 * keys; each missing key keeps its default, 0 or null.
 */
package com.brirarix.reader.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookInfo(
    @Json(name="words") val words: Int = 0,
    @Json(name="chapters") val chapters: Int = 0,
    @Json(name="book_id") val bookId: Int = 0,
    @Json(name="book_name")val bookName: String? = null,
    @Json(name="status") val status:Int = 0
) {
    override fun toString(): String {
        return "BookInfo(words=$words, chapters=$chapters, bookId=$bookId, bookName=$bookName, status=$status)"
    }
}
