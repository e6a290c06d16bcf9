/*
 * Keyword section of the search index: a required list of key strings.
 */
package com.brirarix.reader.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSearchKeywordModel(
    @Json(name = "keys")
    val keys: List<String>,
)
