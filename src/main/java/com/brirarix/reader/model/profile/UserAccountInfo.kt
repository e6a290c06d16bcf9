/*
 * Holds the coin and cash amounts as strings; both are required in JSON.
 */
package com.brirarix.reader.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAccountInfo(
    @Json(name = "coin_amount")
    val coinAmount:String,
    @Json(name = "cash_amount")
    val cashAmount:String,
)
