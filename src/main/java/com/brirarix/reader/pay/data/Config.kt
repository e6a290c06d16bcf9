/*
 * Describes one floating pay-activity entry as decoded from the server.
 */
package com.brirarix.reader.pay.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Config(
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "url")
    val url: String?,
    @Json(name = "image")
    val image: String?
) {
    /**
     * Only id and image are checked, so an entry with a null url or any type still counts as
     * valid.
     */
    fun isValid(): Boolean {
        return id.isNotEmpty() && !image.isNullOrEmpty()
    }
}
