/*
 * Holds a credential triple for a TTS service; all three strings are non-null, so parsing needs
 * every key.
 */
package com.brirarix.reader.config.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TtsConfig(
    @Json(name = "app_id") val appId: String,
    @Json(name = "app_secret") val appSecret: String,
    @Json(name = "api_key") val apiKey: String
)
