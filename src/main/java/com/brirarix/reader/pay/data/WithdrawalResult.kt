/*
 * Withdrawal response with an optional cash amount read from cash_amount.
 */
package com.brirarix.reader.pay.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawalResult(
    @Json(name = "cash_amount") val cashAmount: Float?
)
