/*
 * Reads and writes PayInfo with the JSON keys level_id, product_id and price. level_id is required
 * and must be a non-null integer, while product_id and price are optional strings. Unknown keys
 * are skipped, and the PayInfo is built only after the object closes.
 */
package com.brirarix.reader.pay.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PayInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PayInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("level_id", "product_id", "price")

    /**
     * This adapter has a non-null Int type, so it cannot produce null for a present number. The
     * elvis check that follows guards against an explicit JSON null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "levelId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    /**
     * 21 characters for the prefix plus 7 for "PayInfo" plus 1 for ")" gives 29.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("PayInfo")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PayInfo? {
        var levelId: Int? = null
        var productId: String? = null
        var price: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for level_id fails here. The error names both the Kotlin property
                // and the JSON key.
                0 -> levelId =
                    intAdapter.fromJson(reader) ?: throw unexpectedNull("levelId", "level_id", reader)
                // One nullable string adapter is shared by product_id and price, and JSON null is
                // accepted for either.
                1 -> productId = nullableStringAdapter.fromJson(reader)
                2 -> price = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent level_id throws missingProperty. A level_id of 0 or below still decodes and is
        // rejected only later by isValid.
        return PayInfo(
            levelId = levelId ?: throw missingProperty("levelId", "level_id", reader),
            productId = productId,
            price = price,
        )
    }

    /**
     * Null cannot be written directly. All three keys are always written in the order level_id,
     * product_id, price.
     */
    override fun toJson(writer: JsonWriter, value_: PayInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("level_id")
        intAdapter.toJson(writer, value_.levelId)
        writer.name("product_id")
        nullableStringAdapter.toJson(writer, value_.productId)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value_.price)
        writer.endObject()
    }
}
