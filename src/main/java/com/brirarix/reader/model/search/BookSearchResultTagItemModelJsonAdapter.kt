/*
 * Reads and writes BookSearchResultTagItemModel as a JSON object with id, show_name, pic_url and
 * books. id, show_name and pic_url are required and non-null, so a missing key or an explicit null
 * fails the read. books is optional: it stays null when absent and its result is stored without
 * any null check. Unknown keys are skipped, a repeated key keeps its last value, and toJson writes
 * all four names in the same order each time.
 */
package com.brirarix.reader.model.search

import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class BookSearchResultTagItemModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookSearchResultTagItemModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "show_name", "pic_url", "books")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * One string adapter reads both show_name and pic_url.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "show_name")
    /**
     * Declared with a nullable list type because its result is stored without any null check.
     */
    private val booksAdapter: JsonAdapter<List<BookLibraryChildModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BookLibraryChildModel::class.java),
            emptySet(), "books"
        )

    override fun fromJson(reader: JsonReader): BookSearchResultTagItemModel {
        reader.beginObject()
        var id: Int? = null
        var showName: String? = null
        var picUrl: String? = null
        var books: List<BookLibraryChildModel>? = null

        while (reader.hasNext()) {
            val position: Int = reader.selectName(options)
            when (position) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    showName = stringAdapter.fromJson(reader)
                    if (showName == null) throw Util.unexpectedNull("show_name", "show_name", reader)
                }

                2 -> {
                    picUrl = stringAdapter.fromJson(reader)
                    if (picUrl == null) throw Util.unexpectedNull("pic_url", "pic_url", reader)
                }

                // There is no null check here, unlike the three keys above, so whatever
                // booksAdapter returns, including null, is stored as is.
                3 -> books = booksAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // books is passed straight through, so an object without that key still builds a model,
        // with books null.
        return BookSearchResultTagItemModel(
            id = if (id == null) throw Util.missingProperty("id", "id", reader) else id,
            show_name = if (showName == null) throw Util.missingProperty("show_name", "show_name", reader) else showName,
            pic_url = if (picUrl == null) throw Util.missingProperty("pic_url", "pic_url", reader) else picUrl,
            books = books
        )
    }

    override fun toJson(writer: JsonWriter, value: BookSearchResultTagItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("show_name")
        stringAdapter.toJson(writer, value.show_name)
        writer.name("pic_url")
        stringAdapter.toJson(writer, value.pic_url)
        // The books name is written even when value.books is null; what follows it is left to
        // booksAdapter and the writer.
        writer.name("books")
        booksAdapter.toJson(writer, value.books)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(BookSearchResultTagItemModel)"
}
