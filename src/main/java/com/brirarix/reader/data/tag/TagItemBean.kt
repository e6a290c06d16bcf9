/*
 * Holds one selectable tag entry; every property has a default, so any member may be missing from
 * the JSON.
 */
package com.brirarix.reader.data.tag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagItemBean(
    @Json(name = "id")
    val itemId: Int = 0,
    @Json(name = "name")
    val itemName: String? = null,
    @Json(name = "select")
    var selected: Int = 0
)
