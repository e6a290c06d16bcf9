package com.brirarix.reader.model.bookcategory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 分类分组
 */

@JsonClass(generateAdapter = true)
data class BookCategoryItemModel(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "pic")
    val pic: String,
    @Json(name = "color")
    val color: String,
    @Json(name = "url")
    val url: BookCategoryItemTagModel
)
