/*
 * Holds the update time and chapter list of a chapter-list response; both JSON keys are required.
 */
package com.brirarix.reader.data.chapter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterListResult(
        @Json(name = "update_time")
        val lastUpdateTime: Long,
        @Json(name = "chapter_list")
        val chapters: List<ChapterInfo>,
)
