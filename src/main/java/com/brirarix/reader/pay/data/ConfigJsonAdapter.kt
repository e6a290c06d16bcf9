/*
 * Reads and writes Config as a JSON object with the keys id, type, url and image. fromJson
 * collects each known key into a local variable, skips unknown keys and builds the Config at the
 * end. A missing or null id or type throws, while url and image may be absent or null. toJson
 * writes the four keys in a fixed order.
 */
package com.brirarix.reader.pay.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Config>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "url", "image")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * The capacity is the exact length: "GeneratedJsonAdapter(" is 21 characters, plus 6 for
     * "Config" and 1 for ")", giving 28.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(")
        append("Config")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Config? {
        var id: String? = null
        var type: String? = null
        var url: String? = null
        var image: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id throws unexpectedNull here. If the key is absent
                // altogether, missingProperty is thrown later instead. If a key repeats, the last
                // value wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> type =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                // The nullable adapter accepts JSON null, so url and image stay null when the
                // value is null or the key is absent.
                2 -> url = nullableStringAdapter.fromJson(reader)
                3 -> image = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens only after endObject, once the whole object has been consumed, so a
        // required field that never appeared is reported here.
        return Config(
            id = id ?: throw missingProperty("id", "id", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            url = url,
            image = image,
        )
    }

    /**
     * Null cannot be written directly. The same four names are always written, with url and image
     * passed through even when they are null.
     */
    override fun toJson(writer: JsonWriter, value_: Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
