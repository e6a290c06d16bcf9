/*
 * Converts BookSearchResultContentModel to and from a JSON object with a datas list and a page
 * object. Both values are handed to child adapters obtained once from the Moshi instance at
 * construction, so list elements and the page object are parsed by whatever adapters Moshi holds
 * for BookLibraryChildModel and BookSearchResultPageModel. Unknown keys are skipped, a repeated
 * key keeps its last value, and a missing or null key fails the whole read.
 */
package com.brirarix.reader.model.search

import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class BookSearchResultContentModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookSearchResultContentModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("datas", "page")
    /**
     * Requests an adapter for List<BookLibraryChildModel> as a parameterized type, so each array
     * element is read by the element type's adapter.
     */
    private val datasAdapter: JsonAdapter<List<BookLibraryChildModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BookLibraryChildModel::class.java),
            emptySet(),
            "datas"
        )
    private val pageAdapter: JsonAdapter<BookSearchResultPageModel> =
        moshi.adapter(BookSearchResultPageModel::class.java, emptySet(), "page")

    override fun fromJson(reader: JsonReader): BookSearchResultContentModel {
        reader.beginObject()
        var datas: List<BookLibraryChildModel>? = null
        var page: BookSearchResultPageModel? = null

        while (reader.hasNext()) {
            val position: Int = reader.selectName(options)
            when (position) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    datas = datasAdapter.fromJson(reader)
                    // An explicit null for either key is an error here, while an empty datas array
                    // is accepted.
                    if (datas == null) throw Util.unexpectedNull("datas", "datas", reader)
                }
                1 -> {
                    page = pageAdapter.fromJson(reader)
                    if (page == null) throw Util.unexpectedNull("page", "page", reader)
                }
            }
        }
        reader.endObject()

        // Reached only after endObject, so a key counts as missing only once the whole object has
        // been scanned.
        return BookSearchResultContentModel(
            datas = if (datas == null) throw Util.missingProperty("datas", "datas", reader) else datas,
            page = if (page == null) throw Util.missingProperty("page", "page", reader) else page
        )
    }

    override fun toJson(writer: JsonWriter, value: BookSearchResultContentModel?) {
        // Both properties are always written, datas first and then page.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datas")
        datasAdapter.toJson(writer, value.datas)
        writer.name("page")
        pageAdapter.toJson(writer, value.page)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookSearchResultContentModel)"
}
