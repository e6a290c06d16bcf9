/*
 * Holds update prompt data: isForce defaults to 0 when force_update is absent, and every other
 * field is nullable and stays null when missing.
 */
package com.brirarix.reader.config.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateInfo(
    @Json(name = "force_update") val isForce: Int = 0,
    @Json(name = "latest_version") val latestVer: String?,
    @Json(name = "support_version") val minSupportVer: String?,
    @Json(name = "update_title") val title: String?,
    @Json(name = "update_content") val message: String?,
    @Json(name = "download_url") val downloadUrl: String?
)
