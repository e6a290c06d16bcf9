package com.brirarix.reader.data.tag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so an empty JSON object parses.
 */
@JsonClass(generateAdapter = true)
data class TagItemBean(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "select")
    var select: Int = 0
)
