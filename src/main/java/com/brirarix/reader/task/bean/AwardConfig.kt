/*
 * Moshi model for one reward tier of a task, holding num, status and award as integers.
 */
package com.brirarix.reader.task.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AwardConfig(
    @Json(name = "num")
    var num: Int,

    @Json(name = "status")
    var status: Int,

    @Json(name = "award")
    var award: Int
)
