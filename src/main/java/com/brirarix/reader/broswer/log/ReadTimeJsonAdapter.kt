/*
 * Converts ReadTime to and from a JSON object keyed index, book_id and type. fromJson collects
 * each field into a nullable local, using one shared Int adapter for both integers, and builds
 * ReadTime only once the object closes. toJson writes the keys in that same order.
 */
package com.brirarix.reader.broswer.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ReadTimeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReadTime>() {

    /**
     * Order matters here: selectName returns a key's position in this list, so 0, 1 and 2 map to
     * the matching branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "index",
        "book_id",
        "type"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "index"
    )

    private val typeAdapter: JsonAdapter<ReadType> = moshi.adapter(
        ReadType::class.java, emptySet(), "type"
    )

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(ReadTime)") }

    override fun fromJson(reader: JsonReader): ReadTime {
        var index16: Int? = null
        var bookId17: Int? = null
        var type18: ReadType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key throws at once rather than leaving the field unset.
                0 -> index16 = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("index", "index", reader)

                1 -> bookId17 = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("bookId", "book_id", reader)

                2 -> type18 = typeAdapter.fromJson(reader)
                    ?: throw unexpectedNull("type", "type", reader)

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its local null, which throws missingProperty here. A
        // repeated key keeps its last value.
        return ReadTime(
            index16 ?: throw missingProperty("index", "index", reader),
            bookId17 ?: throw missingProperty("bookId", "book_id", reader),
            type18 ?: throw missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReadTime?) {
        if (null == value) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("index")
        intAdapter.toJson(writer, value.index)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
