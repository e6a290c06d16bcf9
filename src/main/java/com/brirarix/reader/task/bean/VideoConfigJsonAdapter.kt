/*
 * Reads and writes VideoConfig as a four-key JSON object. fromJson gathers the values in any
 * order, ignores unknown keys, and builds the object once the closing brace is consumed. toJson
 * writes the keys in a fixed order.
 */
package com.brirarix.reader.task.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class VideoConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "status",
            "button_content")

    /**
     * One String adapter serves id, position and button_content. The "id" passed here is only the
     * first property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(VideoConfig)"

    override fun fromJson(reader: JsonReader): VideoConfig {
        var id: String? = null
        var position: String? = null
        var status: Int? = null
        var buttonContent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The returned index follows the order of options: 0 is id, 1 is position, 2 is status
            // and 3 is button_content. Unknown keys return -1 and are skipped along with their
            // values.
            when (reader.selectName(options)) {
                // JSON null on a present key throws straight away, while a missing key throws only
                // after endObject.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> position = stringAdapter.fromJson(reader) ?: throw unexpectedNull("position",
                        "position", reader)
                2 -> status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
                        reader)
                3 -> buttonContent = stringAdapter.fromJson(reader) ?: throw unexpectedNull("buttonContent",
                        "button_content", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four properties are required. For example, {"id":"a","position":"b","status":1}
        // passes the loop but throws missingProperty for buttonContent.
        return VideoConfig(
            id = id ?: throw missingProperty("id", "id", reader),
            position = position ?: throw missingProperty("position", "position", reader),
            status = status ?: throw missingProperty("status", "status", reader),
            buttonContent = buttonContent ?: throw missingProperty("buttonContent", "button_content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoConfig?) {
        // Null is refused, so callers that write a nullable value need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("position")
        stringAdapter.toJson(writer, value.position)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("button_content")
        stringAdapter.toJson(writer, value.buttonContent)
        writer.endObject()
    }
}
