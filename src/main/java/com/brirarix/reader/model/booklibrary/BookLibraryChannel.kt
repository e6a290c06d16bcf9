/*
 * Holds the list of channel entries found under the JSON key my_channel.
 */
package com.brirarix.reader.model.booklibrary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookLibraryChannel(
    @Json(name = "my_channel") val channels: List<BookLibraryChannelBean>
)
