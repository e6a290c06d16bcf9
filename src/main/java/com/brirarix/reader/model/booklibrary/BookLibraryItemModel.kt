package com.brirarix.reader.model.booklibrary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One block of a store channel: its style picks the layout; a tabbed block holds its tabs as
 * children, each with its own section of books.
 */
@JsonClass(generateAdapter = true)
data class BookLibraryItemModel(
    @Json(name = "style") val style: String? = null,
    @Json(name = "title") val title: String = "",
    @Json(name = "section") val section: BookLibrarySectionModel? = null,
    @Json(name = "children") val children: List<BookLibraryItemModel> = emptyList(),
) {
    /** The tab shown, kept on the model so it survives view recycling. */
    @Transient
    var selectedIndex: Int = 0
}
