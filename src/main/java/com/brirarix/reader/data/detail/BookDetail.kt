/*
 * Holds one book's details as decoded from the JSON keys named in the @Json annotations, and
 * converts them into a BookInfo record. Only support_tts has a default, 1, which is used when the
 * key is absent.
 */
package com.brirarix.reader.data.detail

import com.brirarix.reader.db.book.Author
import com.brirarix.reader.db.book.BookCategory
import com.brirarix.reader.db.book.BookInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookDetail(
    @Json(name = "id")
    val id: Int,
    @Json(name = "display_book_name")
    val displayName: String,
    @Json(name = "desc")
    val desc: String,
    @Json(name = "author")
    val author: String,
    @Json(name = "book_rating")
    val bookRating: String,
    @Json(name = "word_count_str")
    val wordCountStr: String,
    @Json(name = "complete_state")
    val completeState: Int,
    @Json(name = "uv")
    val uv: Int,
    @Json(name = "tag_list")
    val tagList: List<BookTag>?,
    @Json(name = "copyright_name")
    val copyrightName: String?,
    @Json(name = "support_tts")
    val supportTts: Int = 1,
) {
    /**
     * Copies each field into BookInfo except supportTts, which is not carried over; the author
     * string becomes an Author built with 0 and two empty strings.
     */
    fun toBookInfo() = BookInfo(
        id = id,
        bookName = displayName,
        bookDesc = desc,
        completeState = completeState,
        author = Author(0, author, "", ""),
        wordCountStr = wordCountStr,
        bookUv = uv,
        bookRating = bookRating,
        categories = tagList?.map {
            BookCategory(
                categoryId = it.tagId,
                categoryName = it.tagStr,
            )
        },
        copyright = copyrightName
    )
}
