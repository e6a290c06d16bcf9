/*
 * Carries one value, the expiry time, from JSON key expire_time.
 */
package com.brirarix.reader.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserVipInfo(
    @Json(name = "expire_time")
    val expireTime: Long
)
