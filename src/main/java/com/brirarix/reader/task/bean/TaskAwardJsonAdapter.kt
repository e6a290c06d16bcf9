/*
 * Reads and writes TaskAward as a one-key JSON object through Moshi's streaming API. The options
 * table and the String delegate are built once in the constructor and shared by fromJson and
 * toJson. Both directions require award to be present and non-null.
 */
package com.brirarix.reader.task.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskAwardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaskAward>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "award"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "award"
    )

    /**
     * Unknown keys are ignored and a repeated award key keeps the last value. The result is built
     * only after endObject consumes the closing brace.
     */
    override fun fromJson(reader: JsonReader): TaskAward {
        reader.beginObject()
        var award: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unmatched name and its value must be skipped to keep the reader
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    award = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("award", "award", reader)
                }
            }
        }
        reader.endObject()
        // An absent award fails here with missingProperty, while an explicit null already failed
        // inside the loop.
        return TaskAward(
            award = award ?: throw Util.missingProperty("award", "award", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TaskAward?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("award")
        stringAdapter.toJson(writer, value.award)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(31) { append("GeneratedJsonAdapter(TaskAward)") }
}
