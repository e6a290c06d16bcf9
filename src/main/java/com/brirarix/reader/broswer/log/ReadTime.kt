/*
 * Holds one read-time log record (an index, a book id and a read type), serialised by Moshi under
 * the JSON keys shown.
 */
package com.brirarix.reader.broswer.log

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ReadTime(
    @Json(name = "index")
    val index: Int,
    @Json(name = "book_id")
    val bookId: Int,
    @Json(name = "type")
    val type: ReadType
) : Serializable
