/*
 * Holds one rank entry's id and name plus its page list under item, which is empty when item is
 * absent from the JSON.
 */
package com.brirarix.reader.model.classify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Collections

@JsonClass(generateAdapter = true)
data class BookRankModel(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "item") val item: List<BookRankPageModel> = Collections.emptyList()
)
