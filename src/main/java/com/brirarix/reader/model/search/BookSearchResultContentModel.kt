/*
 * Holds a list of BookLibraryChildModel under the JSON key datas and its paging data under page;
 * neither may be null.
 */
package com.brirarix.reader.model.search

import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSearchResultContentModel(
    @Json(name = "datas")
    val datas: List<BookLibraryChildModel>,
    @Json(name = "page")
    val page: BookSearchResultPageModel
)
