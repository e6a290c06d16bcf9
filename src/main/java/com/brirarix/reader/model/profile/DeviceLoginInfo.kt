/*
 * Records one device name with its login time; both are required in JSON.
 */
package com.brirarix.reader.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceLoginInfo(
    @Json(name = "device")
    val device:String,
    @Json(name = "login_at")
    val loginAt:Long
)
