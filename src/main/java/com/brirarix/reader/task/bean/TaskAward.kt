/*
 * Wraps the single award string that the JSON gives under the key award.
 */
package com.brirarix.reader.task.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TaskAward(
    @Json(name = "award")
    val award: String
)
