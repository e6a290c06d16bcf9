/*
 * Holds the parsed app configuration; every field is nullable, so a missing key or a JSON null
 * leaves that property null instead of failing.
 */
package com.brirarix.reader.config.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigInfo(
    @Json(name = "vip_switch") val vipSwitch: Int?,
    @Json(name = "app_update_info") val updateInfo: UpdateInfo?,
    @Json(name = "about_switch") val enableAbout: Int?,
    @Json(name = "tts_config") val ttsConfigs: List<TtsConfig?>?,
    @Json(name = "x1_switch") val x1Switch: Int?
)
