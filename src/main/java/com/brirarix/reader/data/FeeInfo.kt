/*
 * Fee data parsed from price and order_id, each optional with a default.
 */
package com.brirarix.reader.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeeInfo(
    @Json(name = "price")
    val price: Int? = 0,
    @Json(name = "order_id")
    val orderId: String? = null,
)
