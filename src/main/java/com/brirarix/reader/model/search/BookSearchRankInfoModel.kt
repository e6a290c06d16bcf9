/*
 * Rank information attached to agent books: type, key, rank_id and tag_id, each non-null with no
 * default.
 */
package com.brirarix.reader.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSearchRankInfoModel(
    @Json(name = "type")
    val type: String,
    @Json(name = "key")
    val key: String,
    @Json(name = "rank_id")
    val rankId: Int,
    @Json(name = "tag_id")
    val tagId: Int,
)
