/*
 * Wraps an optional "list" of category items; a missing or null key leaves it null.
 */
package com.brirarix.reader.model.search

import com.brirarix.reader.model.bookcategory.BookCategoryItemModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSearchTagModel(
    @Json(name = "list")
    val list: List<BookCategoryItemModel>? = null
)
