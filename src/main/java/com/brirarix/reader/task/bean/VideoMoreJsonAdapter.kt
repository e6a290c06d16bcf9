/*
 * Maps VideoMore to and from a JSON object with keys id, position, status and button_content.
 * While reading, it keeps nullable locals, skips unknown keys, and constructs the result only
 * after the object ends, failing if any key is absent or null. Writing always emits the four keys
 * in the same order.
 */
package com.brirarix.reader.task.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class VideoMoreJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoMore>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "status",
            "button_content")

    /**
     * id, position and button_content all share this String adapter. The "id" label refers only to
     * the first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(VideoMore)"

    override fun fromJson(reader: JsonReader): VideoMore {
        var id: String? = null
        var position: String? = null
        var status: Int? = null
        var buttonContent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers are the indexes in options, so they must stay aligned with that
            // list. -1 means an unrecognised key, whose name and value are both discarded.
            when (reader.selectName(options)) {
                // A present null value fails here through unexpectedNull, which reports both the
                // property and the JSON key.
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
        // A missing key is detected only at this point. For example,
        // {"id":"x","position":"y","button_content":"z"} ends the loop with status still null and
        // throws missingProperty for status.
        return VideoMore(
            id = id ?: throw missingProperty("id", "id", reader),
            position = position ?: throw missingProperty("position", "position", reader),
            status = status ?: throw missingProperty("status", "status", reader),
            buttonContent = buttonContent ?: throw missingProperty("buttonContent", "button_content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoMore?) {
        // A null value is refused, so a nullable field must be wrapped with nullSafe() before
        // writing.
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
