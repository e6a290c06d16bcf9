/*
 * Converts PayActivityConfig to and from a JSON object with the optional keys reader and store.
 * Both keys share one nested Config adapter, so each slot is decoded with the rules of
 * ConfigJsonAdapter. A slot that is missing or null stays null instead of failing, which means
 * even {} decodes successfully.
 */
package com.brirarix.reader.pay.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PayActivityConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PayActivityConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reader", "store")

    /**
     * A single nullable Config adapter serves both slots. A nested object that lacks id or type
     * still throws from inside that adapter.
     */
    private val configAdapter: JsonAdapter<Config?> =
        moshi.adapter(Config::class.java, emptySet(), "reader")

    /**
     * 21 characters for the prefix plus 17 for "PayActivityConfig" plus 1 for ")" gives 39.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("PayActivityConfig")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PayActivityConfig? {
        var readerConfig: Config? = null
        var storeConfig: Config? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no required-field check here, so a null or absent reader or store
                // simply leaves that slot null.
                0 -> readerConfig = configAdapter.fromJson(reader)
                1 -> storeConfig = configAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PayActivityConfig(
            reader = readerConfig,
            store = storeConfig
        )
    }

    /**
     * Both keys are always written in the order reader then store, and a null slot is passed to
     * the Config adapter as null.
     */
    override fun toJson(writer: JsonWriter, value_: PayActivityConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reader")
        configAdapter.toJson(writer, value_.reader)
        writer.name("store")
        configAdapter.toJson(writer, value_.store)
        writer.endObject()
    }
}
