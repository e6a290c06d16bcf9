/*
 * Reads and writes BookSearchResultPageModel as a JSON object of four integers: page_size,
 * current_page, total_records and total_page. fromJson collects each value into a nullable local
 * as its key appears, in any order. It then passes the four locals to the constructor and fails if
 * any one is absent. A single int adapter handles all four keys in both directions, and toJson
 * always emits them in the order listed above.
 */
package com.brirarix.reader.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BookSearchResultPageModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookSearchResultPageModel>() {
    /**
     * Positions 0 to 3 in the when below follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("page_size", "current_page", "total_records", "total_page")
    /**
     * One adapter instance is shared by all four fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "page_size")

    override fun fromJson(reader: JsonReader): BookSearchResultPageModel {
        reader.beginObject()
        var pageSize: Int? = null
        var currentPage: Int? = null
        var totalRecords: Int? = null
        var totalPage: Int? = null

        while (reader.hasNext()) {
            // With {"page_size":20,"current_page":2,"total_records":45,"total_page":3}, positions
            // 0, 1, 2 and 3 fill the four locals and the model gets 20, 2, 45 and 3. A repeated
            // current_page would overwrite the earlier value.
            val position: Int = reader.selectName(options)
            when (position) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pageSize = intAdapter.fromJson(reader)
                    if (pageSize == null) throw Util.unexpectedNull("page_size", "page_size", reader)
                }
                1 -> {
                    currentPage = intAdapter.fromJson(reader)
                    if (currentPage == null) throw Util.unexpectedNull("current_page", "current_page", reader)
                }
                2 -> {
                    totalRecords = intAdapter.fromJson(reader)
                    if (totalRecords == null) throw Util.unexpectedNull("total_records", "total_records", reader)
                }
                3 -> {
                    totalPage = intAdapter.fromJson(reader)
                    if (totalPage == null) throw Util.unexpectedNull("total_page", "total_page", reader)
                }
            }
        }
        reader.endObject()

        // Each argument either unwraps its local or throws missingProperty, so a single absent
        // key, such as total_page, prevents the model from being built at all.
        return BookSearchResultPageModel(
            page_size = if (pageSize == null) throw Util.missingProperty(
                "page_size",
                "page_size",
                reader
            ) else pageSize,
            current_page = if (currentPage == null) throw Util.missingProperty(
                "current_page",
                "current_page",
                reader
            ) else currentPage,
            total_records = if (totalRecords == null) throw Util.missingProperty(
                "total_records",
                "total_records",
                reader
            ) else totalRecords,
            total_page = if (totalPage == null) throw Util.missingProperty(
                "total_page",
                "total_page",
                reader
            ) else totalPage
        )
    }

    override fun toJson(writer: JsonWriter, value: BookSearchResultPageModel?) {
        // A null model throws NullPointerException; wrap the adapter with nullSafe() to write JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page_size")
        intAdapter.toJson(writer, value.page_size)
        writer.name("current_page")
        intAdapter.toJson(writer, value.current_page)
        writer.name("total_records")
        intAdapter.toJson(writer, value.total_records)
        writer.name("total_page")
        intAdapter.toJson(writer, value.total_page)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookSearchResultPageModel)"
}
