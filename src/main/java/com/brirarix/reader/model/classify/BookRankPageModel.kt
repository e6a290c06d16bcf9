/*
 * Describes one rank page with the same fields as BookRankFilerModel. The key val maps to
 * innerVal, and filter_arr lists nested filter options, defaulting to empty when the key is
 * absent.
 */
package com.brirarix.reader.model.classify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Collections

@JsonClass(generateAdapter = true)
data class BookRankPageModel(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "val") val innerVal: String,
    @Json(name = "one_word") val one_word: String,
    @Json(name = "filter_arr") val filter_arr: List<BookRankFilerModel>?=Collections.emptyList()
)
