/*
 * Holds withdrawal settings read from snake_case JSON keys; levelId is the only non-null field, so
 * JSON lacking level_id cannot be parsed, while every other field may be absent.
 */
package com.brirarix.reader.pay.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawalInfo(
    @Json(name = "level_id") val levelId: Int,
    @Json(name = "product_id") val productId: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "price") val price: String?,
    @Json(name = "need_new") val needNew: Boolean?,
    @Json(name = "read_time") val readTime: Long?,
    @Json(name = "sign_day") val signDay: Int?,
    @Json(name = "auth_list") val authList: List<WithdrawalAuth>?
)
