/*
 * Moshi-mapped base response body carrying a business code and message.
 */
package com.brirarix.network.beans

import com.squareup.moshi.Json

open class BusinessBaseResponse {
    @Json(name = "code")
    var code: Int = 0
        private set

    @Json(name = "message") val message: String = ""

}
