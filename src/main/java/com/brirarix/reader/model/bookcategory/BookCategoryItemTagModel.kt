/*
 * An immutable Moshi model for a category item's url object, holding a type string and an integer
 * tag_id.
 */
package com.brirarix.reader.model.bookcategory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookCategoryItemTagModel(
    @Json(name = "type")
    val type: String,
    @Json(name = "tag_id")
    val tag_id: Int
)
