/*
 * Converts FeeInfo to and from JSON with the keys price and order_id. fromJson clears one mask bit
 * for each key it sees and calls the primary constructor when both keys appeared. Otherwise it
 * invokes the default-argument constructor, found by reflection and cached, passing the mask so
 * that missing properties get their defaults. Keys the adapter does not know are skipped.
 */
package com.brirarix.reader.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.lang.reflect.Constructor

class FeeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeeInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("price", "order_id")

    /**
     * Uses a boxed Int adapter, so a JSON null price is accepted and kept as null.
     */
    private val priceAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "price")

    private val orderIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    @Volatile
    private var constructor: Constructor<FeeInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FeeInfo)"

    override fun fromJson(reader: JsonReader): FeeInfo {
        // Starts as null rather than 0, because the default of 0 comes from the constructor only
        // when price is absent; so "price": null yields null, but a missing price yields 0.
        var price: Int? = null
        var orderId: String? = null
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    price = this.priceAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    orderId = this.orderIdAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared, meaning both keys were read.
        return if (mask == 0xfffffffc.toInt()) {
            FeeInfo(
                price = price,
                orderId = orderId
            )
        } else {
            // Example: JSON with only order_id leaves mask at 0xfffffffd, and the still-set bit 0
            // makes price take its default of 0.
            val localConstructor: Constructor<FeeInfo> = this.constructor ?:
            FeeInfo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER)!!.also { this.constructor = it }

            localConstructor.newInstance(
                price,
                orderId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FeeInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        this.priceAdapter.toJson(writer, value.price)
        writer.name("order_id")
        this.orderIdAdapter.toJson(writer, value.orderId)
        writer.endObject()
    }
}
