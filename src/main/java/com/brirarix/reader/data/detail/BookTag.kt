/*
 * Holds one tag's id and name, mapped from the JSON keys "id" and "name".
 */
package com.brirarix.reader.data.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookTag(
    @Json(name = "id")
    val tagId: Int,
    @Json(name = "name")
    val tagStr: String,
)
