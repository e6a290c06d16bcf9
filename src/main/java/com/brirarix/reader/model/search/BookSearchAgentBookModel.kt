/*
 * Agent-book section of the search index: optional rank info and a book list that defaults to null
 * when omitted.
 */
package com.brirarix.reader.model.search

import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSearchAgentBookModel(
    @Json(name = "rank_info")
    val rank_info: BookSearchRankInfoModel?,
    @Json(name = "books")
    val books: List<BookLibraryChildModel>? = null,
)
