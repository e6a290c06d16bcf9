/*
 * Groups account info, the daily task list, a VideoMore value and a login flag, and all four keys
 * are declared non-null.
 */
package com.brirarix.reader.task.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TaskQueue (
    @Json(name = "account_info")
    var accountInfo: AccountInfo,
    @Json(name = "daily_task")
    var dailyTask: List<DailyTask>,
    @Json(name = "video_more")
    var videoMore: VideoMore,
    @Json(name = "login")
    var login: Boolean
)
