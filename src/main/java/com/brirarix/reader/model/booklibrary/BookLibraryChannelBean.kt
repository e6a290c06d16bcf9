/*
 * Pairs a channel's key with its display name; both are required JSON string fields.
 */
package com.brirarix.reader.model.booklibrary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookLibraryChannelBean(
    @Json(name = "key") val key: String,
    @Json(name = "name") val name: String
)
