/*
 * Describes a file download by URL, numeric id, file name and a pre_url link, with Moshi key names
 * and a default of null or 0 for each missing key.
 */
package com.brirarix.reader.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadInfo (
    @Json(name="url") val url: String? = null,
    @Json(name="file_id") val fileId: Int = 0,
    @Json(name="file_name") val fileName: String?= null,
    @Json(name="pre_url") val preUrl: String? = null,
){
    override fun toString(): String {
        return "DownloadInfo(url=$url, fileId=$fileId, fileName=$fileName, preUrl=$preUrl)"
    }
}
