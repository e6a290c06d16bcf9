/*
 * Groups an action string with optional fee, book and download details; Moshi decodes the three
 * nested objects from their snake_case keys, and each field is null when its key is absent.
 */
package com.brirarix.reader.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookOrder (
    @Json(name="action") val action: String? = null,
    @Json(name="fee_info") val feeInfo: FeeInfo ? = null,
    @Json(name="book_info") val bookInfo: BookInfo ? = null,
    @Json(name="download_info") val downloadInfo: DownloadInfo ?= null
){
    override fun toString(): String {
        return "BookOrder(action=$action, feeInfo=$feeInfo, bookInfo=$bookInfo, downloadInfo=$downloadInfo)"
    }

}
