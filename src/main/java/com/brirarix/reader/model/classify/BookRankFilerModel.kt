/*
 * Describes one filter option read from JSON. The key val maps to innerVal, and filter_arr holds
 * nested options of the same type, which is empty when the key is absent.
 */
package com.brirarix.reader.model.classify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Collections

@JsonClass(generateAdapter = true)
data class BookRankFilerModel(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "val") val innerVal: String,
    @Json(name = "one_word") val one_word: String,
    @Json(name = "filter_arr") val filter_arr: List<BookRankFilerModel>? = Collections.emptyList()
)
