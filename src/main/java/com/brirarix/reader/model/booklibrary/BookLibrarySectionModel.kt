/*
 * Holds one library section read from JSON: names, a more-link type, title and nested object, a
 * display flag and child items. Every property has a default, and items stays reassignable.
 */
package com.brirarix.reader.model.booklibrary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookLibrarySectionModel(
    @Json(name = "name") val name: String? = null,
    @Json(name = "book_type") val bookType: String? = null,
    @Json(name = "more_type") val moreType: Int = 0,
    @Json(name = "more_title") val moreTitle: String? = null,
    @Json(name = "more_url") val moreUrlModel: BookLibraryMoreUrlModel? = null,
    @Json(name = "is_display_title") val isDisplayTitle: Int = 0,
    @Json(name = "items") var items: List<BookLibraryChildModel> = emptyList(),
)
