/*
 * Carries log-service credentials read from snake_case JSON: a required key id and secret, an
 * optional security token and expiry time, and a timestamp defaulting to -1.
 */
package com.brirarix.reader.log

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AliyunAccessKey(
    @Json(name = "expiration_time") val expirationTime: String?,
    @Json(name = "expiration_timestamp") val expirationTimestamp: Long = -1L,
    @Json(name = "access_key_id") val accessKeyId: String,
    @Json(name = "access_key_secret") val accessKeySecret: String,
    @Json(name = "security_token") val securityToken: String?,
)
