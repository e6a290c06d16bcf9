/*
 * Maps BookSearchResultModel to a JSON object holding a book object and a tag object. Each value
 * is delegated to the adapter Moshi supplies for its type. Reading therefore nests into the
 * BookSearchResultContentModel adapter for book and into whichever adapter serves
 * BookSearchResultTagModel for tag. Keys can appear in any order, unknown ones are skipped, and
 * both keys must be present and non-null.
 */
package com.brirarix.reader.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BookSearchResultModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookSearchResultModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book", "tag")
    /**
     * Child adapters are fetched once here and reused for every read and write.
     */
    private val bookAdapter: JsonAdapter<BookSearchResultContentModel> =
        moshi.adapter(BookSearchResultContentModel::class.java, emptySet(), "book")
    private val tagAdapter: JsonAdapter<BookSearchResultTagModel> =
        moshi.adapter(BookSearchResultTagModel::class.java, emptySet(), "tag")

    override fun fromJson(reader: JsonReader): BookSearchResultModel {
        reader.beginObject()
        var book: BookSearchResultContentModel? = null
        var tag: BookSearchResultTagModel? = null

        while (reader.hasNext()) {
            val position: Int = reader.selectName(options)
            when (position) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    book = bookAdapter.fromJson(reader)
                    // A null book or tag value stops the read at once with unexpectedNull, instead
                    // of waiting for the end-of-object check.
                    if (book == null) throw Util.unexpectedNull("book", "book", reader)
                }
                1 -> {
                    tag = tagAdapter.fromJson(reader)
                    if (tag == null) throw Util.unexpectedNull("tag", "tag", reader)
                }
            }
        }
        reader.endObject()

        // Reached only after endObject, so a key is reported missing only once the whole object
        // has been scanned.
        return BookSearchResultModel(
            book = if (book == null) throw Util.missingProperty("book", "book", reader) else book,
            tag = if (tag == null) throw Util.missingProperty("tag", "tag", reader) else tag
        )
    }

    override fun toJson(writer: JsonWriter, value: BookSearchResultModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book")
        bookAdapter.toJson(writer, value.book)
        writer.name("tag")
        tagAdapter.toJson(writer, value.tag)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookSearchResultModel)"
}
