/*
 * Search index payload: keyword suggestions, a tag section and agent books, all three required and
 * non-null.
 */
package com.brirarix.reader.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSearchIndexModel(
    @Json(name = "keywords")
    val keywords: BookSearchKeywordModel,
    @Json(name = "tag")
    val tag: BookSearchTagModel,
    @Json(name = "agent_books")
    val agent_books: BookSearchAgentBookModel,
)
