/*
 * Describes one book entry from the library JSON. Only id is required; when any other field is
 * absent it falls back to null, an empty string, zero or an empty list.
 */
package com.brirarix.reader.model.booklibrary

import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.data.BookExt
import com.brirarix.reader.data.detail.BookTag
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookLibraryChildModel(
    @Json(name = "id") val id: Int,
    @Json(name = "book_type") val bookType: String? = null,
    @Json(name = "name") val name: String = "",
    @Json(name = "display_book_name") val displayBookName: String? = null,
    @Json(name = "author") val author: String? = null,
    @Json(name = "desc") val desc: String? = null,
    @Json(name = "pic") val pic: String? = null,
    @Json(name = "uv") val uv: Long = 0,
    @Json(name = "book_rating") val bookRating: String? = null,
    @Json(name = "word_count_str") val wordCountStr: String? = null,
    @Json(name = "heat_str") val heatStr: String? = null,
    @Json(name = "chapter_count") val chapterCount: String? = null,
    @Json(name = "category") val category: String? = null,
    @Json(name = "complete_state") val completeState: String? = null,
    @Json(name = "ext") val ext: BookExt? = null,
    @Json(name = "tag_list") val tagList: List<BookTag> = emptyList()
){
    /**
     * Copies only id, name and author into a new Book and turns a null author into an empty
     * string; every other field stays as Book() leaves it.
     */
    fun toBook():Book{
        return Book().also {
            it.bookId=id
            it.bookName=name
            it.authorName= author?:""
        }
    }
}
