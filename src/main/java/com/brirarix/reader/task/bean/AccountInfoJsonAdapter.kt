/*
 * Moshi JsonAdapter that reads and writes AccountInfo by hand, mapping the JSON keys coin_amount
 * and cash_amount to its two string fields. fromJson matches keys against a prebuilt Options
 * table, skips unknown keys, and fails on a null value or a missing key. toJson writes both keys
 * in a fixed order and rejects a null object.
 */
package com.brirarix.reader.task.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountInfo>() {
    /**
     * The order here sets the selectName results 0 and 1 that fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coin_amount", "cash_amount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "coinAmount")

    override fun fromJson(reader: JsonReader): AccountInfo {
        var coinAmount0: String? = null
        var cashAmount1: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> coinAmount0 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("coinAmount", "coin_amount", reader)

                1 -> cashAmount1 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cashAmount", "cash_amount", reader)

                -1 -> {
                    // selectName returns -1 for any key not in options, so both the name and the
                    // value are consumed to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so {"cash_amount":"5"} fails here rather than inside
        // the loop.
        if (coinAmount0 == null) {
            throw Util.missingProperty("coinAmount", "coin_amount", reader)
        }
        if (cashAmount1 == null) {
            throw Util.missingProperty("cashAmount", "cash_amount", reader)
        }
        return AccountInfo(
            coinAmount0,
            cashAmount1,
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coin_amount")
        stringAdapter.toJson(writer, value.coinAmount)
        writer.name("cash_amount")
        stringAdapter.toJson(writer, value.cashAmount)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AccountInfo").append(')')
    }
}
