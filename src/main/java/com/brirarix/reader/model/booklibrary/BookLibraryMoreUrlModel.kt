package com.brirarix.reader.model.booklibrary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Where a store section's "more" leads: a category key, or a tag and rank to list.
 */
@JsonClass(generateAdapter = true)
data class BookLibraryMoreUrlModel(
    @Json(name = "type") val type: String? = null,
    @Json(name = "key") val key: String? = null,
    @Json(name = "tag_id") val tagId: Int = 0,
    @Json(name = "rank_id") val rankId: Int = 0,
)
