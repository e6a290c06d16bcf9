/*
 * Book category as it appears in JSON, with Moshi mapping the snake_case keys onto these
 * properties.
 */
package com.brirarix.reader.db.book

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookCategory(
    @Json(name = "category_id")
    val categoryId: Int,
    @Json(name = "category_name")
    val categoryName: String,
)
