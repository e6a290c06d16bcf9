/*
 * An entry with a required id, show_name and pic_url read from JSON, plus a books list that may be
 * null or missing.
 */
package com.brirarix.reader.model.search

import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSearchResultTagItemModel(
    @Json(name = "id")
    val id: Int,
    @Json(name = "show_name")
    val show_name: String,
    @Json(name = "pic_url")
    val pic_url: String,
    @Json(name = "books")
    val books: List<BookLibraryChildModel>?
)
