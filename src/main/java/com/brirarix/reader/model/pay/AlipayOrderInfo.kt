package com.brirarix.reader.model.pay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A created VIP order: the signed order string handed to the Alipay SDK.
 */
@JsonClass(generateAdapter = true)
data class AlipayOrderInfo(
    @Json(name = "order_info") val orderInfo: String? = null,
)
