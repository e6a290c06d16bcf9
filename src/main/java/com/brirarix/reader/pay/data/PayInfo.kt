/*
 * Describes one purchasable level: its numeric level, store product id and display price.
 */
package com.brirarix.reader.pay.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayInfo(
    @Json(name = "level_id")
    val levelId: Int,
    @Json(name = "product_id")
    val productId: String?,
    @Json(name = "price")
    val price: String?
) {
    /**
     * This is recomputed on every read. All three fields must be usable: for example, levelId 0
     * with a valid product and price still gives false, because levelId must be greater than 0.
     */
    val isValid: Boolean
        get() {
            return !productId.isNullOrEmpty() && levelId > 0 && !price.isNullOrEmpty()
        }
}
