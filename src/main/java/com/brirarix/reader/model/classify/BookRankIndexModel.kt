/*
 * Wraps the channel list read from the my_channel JSON key and falls back to an empty list when
 * the key is absent.
 */
package com.brirarix.reader.model.classify

import com.brirarix.reader.model.booklibrary.BookLibraryChannelBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Collections

@JsonClass(generateAdapter = true)
data class BookRankIndexModel(
    @Json(name = "my_channel")
    val my_channel: List<BookLibraryChannelBean> = Collections.emptyList()
)
