/*
 * Reads and writes ServerReadTime as a JSON object with the single key read_time, whose value goes
 * through Moshi's Int adapter.
 */
package com.brirarix.reader.broswer.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

/** An absent read_time keeps the default 0. */
class ServerReadTimeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServerReadTime>() {
    /**
     * selectName returns 0 when the current key is read_time and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("read_time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "readTime")

    override fun fromJson(reader: JsonReader): ServerReadTime {
        var readTime = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails the parse instead of falling back to 0:
                // {"read_time":null} throws, while {} gives 0.
                0 -> readTime = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("readTime", "read_time", reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the response
                    // do not break the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ServerReadTime(readTime)
    }

    override fun toJson(writer: JsonWriter, value_: ServerReadTime?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("read_time")
        intAdapter.toJson(writer, value_.readTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ServerReadTime)"
}
