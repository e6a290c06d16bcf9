/*
 * Holds a book's display tag and highlight value as Moshi reads them from display_tag and
 * high_light; a missing key keeps the Kotlin default, null or 0.
 */
package com.brirarix.reader.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookExt(
    @Json(name="display_tag") val showTag: String? = null,
    @Json(name="high_light") val highlight: Int = 0
) {
    override fun toString(): String {
        return "Ext{" +
                "high_light = '" + highlight + '\''.toString() +
                ",b = '" + showTag + "'" +
                "}"
    }
}
