/*
 * Moshi model for an account's coin and cash amounts, both kept as strings.
 */
package com.brirarix.reader.task.bean

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AccountInfo(
    @Json(name = "coin_amount")
    var coinAmount: String,

    @Json(name = "cash_amount")
    var cashAmount: String
)
