/*
 * Paging counters read from page_size, current_page, total_records and total_page.
 * @JsonClass(generateAdapter = true) makes Moshi use BookSearchResultPageModelJsonAdapter for this
 * class.
 */
package com.brirarix.reader.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSearchResultPageModel(
    @Json(name = "page_size")
    val page_size: Int,
    @Json(name = "current_page")
    val current_page: Int,
    @Json(name = "total_records")
    val total_records: Int,
    @Json(name = "total_page")
    val total_page: Int
)
