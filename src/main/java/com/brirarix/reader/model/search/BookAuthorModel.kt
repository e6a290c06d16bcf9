/*
 * Search author record with id and name, both required and mapped from same-named JSON keys.
 */
package com.brirarix.reader.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookAuthorModel(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
)
