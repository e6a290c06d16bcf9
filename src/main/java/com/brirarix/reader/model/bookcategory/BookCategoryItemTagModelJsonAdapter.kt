/*
 * Converts between a JSON object with keys type and tag_id and BookCategoryItemTagModel with
 * Moshi. fromJson reads both keys in any order, skips the rest, and then builds the model. toJson
 * writes type and then tag_id.
 */
package com.brirarix.reader.model.bookcategory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class BookCategoryItemTagModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookCategoryItemTagModel>() {
    /**
     * Index 0 is type and index 1 is tag_id, which the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "tag_id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "tag_id"
    )

    override fun fromJson(reader: JsonReader): BookCategoryItemTagModel? {
        reader.beginObject()
        var type: String? = null
        var tagId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )

                // The value is held in the local tagId and passed to the constructor parameter
                // tag_id; a JSON null throws instead.
                1 -> tagId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tag_id",
                    "tag_id",
                    reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either key missing throws missingProperty; a repeated key keeps its last value.
        return BookCategoryItemTagModel(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            tag_id = tagId ?: throw Util.missingProperty("tag_id", "tag_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BookCategoryItemTagModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("tag_id")
        intAdapter.toJson(writer, value.tag_id)
        writer.endObject()
    }

    /**
     * The capacity of 46 equals the length of the appended text.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(BookCategoryItemTagModel)")
    }
}
