/*
 * Reads and writes BookSearchKeywordModel as a JSON object with a single keys entry, passing the
 * array to Moshi's adapter for List<String>. fromJson accepts the key anywhere in the object and
 * skips any others. toJson writes keys alone.
 */
package com.brirarix.reader.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BookSearchKeywordModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookSearchKeywordModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("keys")

    /**
     * Requested with a parameterized List<String> type, so the element type String is part of the
     * adapter lookup.
     */
    private val keysAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "keys")

    override fun fromJson(reader: JsonReader): BookSearchKeywordModel {
        var keys: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array fails here, and an absent key fails at construction
                // below. An empty array is accepted as an empty list.
                0 -> keys = keysAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keys", "keys", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BookSearchKeywordModel(
            keys = keys ?: throw Util.missingProperty("keys", "keys", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookSearchKeywordModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keys")
        keysAdapter.toJson(writer, value_.keys)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BookSearchKeywordModel").append(')')
    }
}
