/*
 * Pairs the book results under the JSON key book with the tag results under tag; both are
 * required.
 */
package com.brirarix.reader.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSearchResultModel(
    @Json(name = "book")
    val book: BookSearchResultContentModel,
    @Json(name = "tag")
    val tag: BookSearchResultTagModel
)
