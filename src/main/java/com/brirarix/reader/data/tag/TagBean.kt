/*
 * Holds one tag group read from JSON, a key and its item list, plus expand flags and a height that
 * are kept only on the client and excluded from JSON.
 */
package com.brirarix.reader.data.tag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagBean(
    @Json(name = "key")
    val key: String?,
    @Json(name="item")
    val items: MutableList<TagItemBean> = mutableListOf(),
    @Json(ignore = true)
    var isExpand: Boolean = false,
    @Json(ignore = true)
    var maxHeight: Int = 0,
    @Json(ignore = true)
    val isExpandMode: Boolean = false
)
