/*
 * Holds the account details used to authorize a withdrawal, with every field optional.
 */
package com.brirarix.reader.pay.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawalAuth(
    @Json(name = "nickname")
    val nickname: String?,
    @Json(name = "uid")
    val uid: String?,
    @Json(name = "type")
    val type: String?
)
