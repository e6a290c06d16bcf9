/*
 * VideoConfig holds an entry with an id, a position, an integer status and a button label, mapped
 * to snake_case JSON keys.
 */
package com.brirarix.reader.task.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VideoConfig(
    @Json(name = "id") var id: String,
    @Json(name = "position") var position: String,
    @Json(name = "status") var status: Int,
    @Json(name = "button_content") var buttonContent: String
)
