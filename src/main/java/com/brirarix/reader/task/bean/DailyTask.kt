/*
 * Holds one task entry parsed from JSON. The @Json names map snake_case keys onto properties, and
 * the adapter in DailyTaskJsonAdapter reads and writes it.
 */
package com.brirarix.reader.task.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The first eight properties must be present and non-null in the JSON, while remindSwitch,
 * awardConfig and videoConfig may be absent or null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class DailyTask(
    @Json(name = "id")
    var id: String,
    @Json(name = "type")
    var type: String,
    @Json(name = "title")
    var title: String,
    @Json(name = "sub_title")
    var subTitle: String,
    @Json(name = "tag")
    var tag: String,
    @Json(name = "sort")
    var sort: Int,
    @Json(name = "status")
    var status: Int,
    @Json(name = "award")
    var award: Int,
    @Json(name = "remind_switch")
    var remindSwitch: Boolean?,
    @Json(name = "award_config")
    var awardConfig: List<AwardConfig>?,
    @Json(name = "video_config")
    var videoConfig: VideoConfig?
)
