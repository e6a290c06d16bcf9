/*
 * Converts between JSON objects and BookSearchResultTagModel, reading and writing a single
 * required "datas" key through a delegated list adapter. fromJson scans keys by their position in
 * options, skips any other key, and fails if datas is absent or null. toJson writes that same
 * single key.
 */
package com.brirarix.reader.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BookSearchResultTagModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookSearchResultTagModel>() {

    /**
     * Index 0 is the value selectName returns for "datas"; any other key yields -1.
     */
    val options = JsonReader.Options.of("datas")

    val datasAdapter =
        moshi.adapter<List<BookSearchResultTagItemModel>>(
            Types.newParameterizedType(
                List::class.java,
                BookSearchResultTagItemModel::class.java
            ), setOf(), "datas"
        )

    override fun fromJson(reader: JsonReader): BookSearchResultTagModel {
        var datas: List<BookSearchResultTagItemModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated "datas" key overwrites the earlier value, so the last one wins.
                    datas = datasAdapter.fromJson(reader)
                    if (datas == null) {
                        throw Util.unexpectedNull("datas", "datas", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached when the object had no "datas" key at all, e.g. {} or {"other":1}.
        if (datas == null) {
            throw Util.missingProperty("datas", "datas", reader)
        }
        return BookSearchResultTagModel(datas = datas)
    }

    override fun toJson(writer: JsonWriter, value_: BookSearchResultTagModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datas")
        datasAdapter.toJson(writer, value_.datas)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(BookSearchResultTagModel)") }
}
