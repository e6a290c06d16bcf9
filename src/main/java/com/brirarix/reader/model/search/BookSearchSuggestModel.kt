/*
 * Holds the three lists a search suggestion response carries: matching authors, category tags and
 * books, each required and read from the same-named JSON key.
 */
package com.brirarix.reader.model.search

import com.brirarix.reader.model.bookcategory.BookCategoryItemModel
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSearchSuggestModel(
    @Json(name = "author")
    val author: List<BookAuthorModel>,
    @Json(name = "tags")
    val tags: List<BookCategoryItemModel>,
    @Json(name = "book")
    val book: List<BookLibraryChildModel>
)
