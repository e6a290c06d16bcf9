/*
 * Pairs the optional entry configuration for the reader screen with the one for the store screen.
 */
package com.brirarix.reader.pay.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayActivityConfig(
    @Json(name = "reader")
    val reader: Config?,
    @Json(name = "store")
    val store: Config?
)
