package com.brirarix.reader.broswer.log

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Today's read time the server holds, in seconds. */
@JsonClass(generateAdapter = true)
data class ServerReadTime(
    @Json(name = "read_time")
    val readTime: Int = 0,
)
