/*
 * Holds the decoded "datas" list of tag items from a search response.
 */
package com.brirarix.reader.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSearchResultTagModel(
    @Json(name = "datas")
    val datas: List<BookSearchResultTagItemModel>
)
