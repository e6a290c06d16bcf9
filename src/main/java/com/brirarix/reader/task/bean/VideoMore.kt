/*
 * VideoMore has the same four-field JSON shape as VideoConfig and is what TaskQueue reads from
 * video_more.
 */
package com.brirarix.reader.task.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VideoMore(
    @Json(name = "id") var id: String,
    @Json(name = "position") var position: String,
    @Json(name = "status") var status: Int,
    @Json(name = "button_content") var buttonContent: String
)
