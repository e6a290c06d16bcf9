/*
 * Moshi JsonAdapter for AwardConfig, mapping the keys num, status and award to three Int fields
 * through one shared Int adapter. fromJson gathers the values into nullable locals, skips unknown
 * keys, and throws when any key is null or absent. toJson writes the three keys in a fixed order
 * and throws on a null object.
 */
package com.brirarix.reader.task.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AwardConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AwardConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("num", "status", "award")

    /**
     * One Int adapter serves all three fields; the "num" argument only names the property in
     * Moshi's error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "num")

    override fun fromJson(reader: JsonReader): AwardConfig {
        var num0: Int? = null
        var status1: Int? = null
        var award2: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value such as "num":null throws here instead of defaulting to 0.
                0 -> num0 = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("num", "num", reader)

                1 -> status1 = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)

                2 -> award2 = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("award", "award", reader)

                -1 -> {
                    // Unknown keys return -1, so the name and its value are both skipped to keep
                    // the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each key only needs to appear once; {"num":60,"status":0} fails at the award check.
        if (num0 == null) {
            throw Util.missingProperty("num", "num", reader)
        }
        if (status1 == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        if (award2 == null) {
            throw Util.missingProperty("award", "award", reader)
        }
        return AwardConfig(
            num0,
            status1,
            award2,
        )
    }

    override fun toJson(writer: JsonWriter, value: AwardConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("num")
        intAdapter.toJson(writer, value.num)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("award")
        intAdapter.toJson(writer, value.award)
        writer.endObject()
    }

    /**
     * 33 is only the builder's initial capacity; the text produced is
     * GeneratedJsonAdapter(AwardConfig).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AwardConfig").append(')')
    }
}
