package com.brirarix.reader.model.bookcategory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 分类
 */

@JsonClass(generateAdapter = true)
data class BookCategoryModel(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "style")
    val style: String,
    @Json(name = "item")
    val items: List<BookCategoryItemModel> = emptyList()
)
