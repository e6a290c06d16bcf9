/*
 * Reads and writes WithdrawalResult as a one-key JSON object, using a boxed Float adapter obtained
 * from Moshi. Unknown keys are skipped, and an object without cash_amount yields a result whose
 * cashAmount is null.
 */
package com.brirarix.reader.pay.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WithdrawalResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WithdrawalResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("cash_amount")

    /**
     * The boxed Float type lets a JSON null map to a null cashAmount instead of failing.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "cashAmount")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WithdrawalResult").append(')')
    }

    override fun fromJson(reader: JsonReader): WithdrawalResult {
        var cashAmount: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is the only option, and -1 covers any other key, which is skipped together
            // with its value.
            when (reader.selectName(options)) {
                0 -> cashAmount = floatAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WithdrawalResult(cashAmount = cashAmount)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WithdrawalResult?
    ) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("cash_amount")
        floatAdapter.toJson(writer, value_.cashAmount)
        writer.endObject()
    }
}
