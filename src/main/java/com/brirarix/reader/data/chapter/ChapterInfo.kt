/*
 * Holds a chapter's id, title and word count, all required in JSON; implementing Serializable lets
 * instances go through Java object streams.
 */
package com.brirarix.reader.data.chapter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ChapterInfo(
    @Json(name = "chapter_id")
    val id: Int,
    @Json(name = "chapter_name")
    val name: String,
    @Json(name = "words")
    val words: Int
): Serializable
