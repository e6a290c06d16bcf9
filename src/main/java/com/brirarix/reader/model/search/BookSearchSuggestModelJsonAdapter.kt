/*
 * Reads and writes BookSearchSuggestModel as a JSON object with the keys author, tags and book,
 * each decoded by its own list adapter obtained from the Moshi instance at construction. fromJson
 * collects the three lists in any key order, skips unknown keys, and builds the model only after
 * the object is closed. toJson writes the keys back in a fixed order.
 */
package com.brirarix.reader.model.search

import com.brirarix.reader.model.bookcategory.BookCategoryItemModel
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BookSearchSuggestModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookSearchSuggestModel>() {

    /**
     * selectName maps author, tags and book to 0, 1 and 2 in this order, matching the when
     * branches below.
     */
    val options = JsonReader.Options.of("author", "tags", "book")

    val authorAdapter = moshi.adapter<List<BookAuthorModel>>(
        Types.newParameterizedType(List::class.java, BookAuthorModel::class.java),
        setOf(),
        "author"
    )

    val tagsAdapter = moshi.adapter<List<BookCategoryItemModel>>(
        Types.newParameterizedType(List::class.java, BookCategoryItemModel::class.java),
        setOf(),
        "tags"
    )

    val bookAdapter = moshi.adapter<List<BookLibraryChildModel>>(
        Types.newParameterizedType(List::class.java, BookLibraryChildModel::class.java),
        setOf(),
        "book"
    )

    override fun fromJson(reader: JsonReader): BookSearchSuggestModel {
        var author: List<BookAuthorModel>? = null
        var tags: List<BookCategoryItemModel>? = null
        var book: List<BookLibraryChildModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the three keys fails at once rather than
                // waiting for the missing-key check.
                0 -> author = authorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("author", "author", reader)

                1 -> tags = tagsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tags", "tags", reader)

                2 -> book = bookAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("book", "book", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in argument order, so an object lacking both tags and book reports tags
        // as missing first.
        return BookSearchSuggestModel(
            author = author ?: throw Util.missingProperty("author", "author", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
            book = book ?: throw Util.missingProperty("book", "book", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookSearchSuggestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order is author, tags, book regardless of the order the input used.
        writer.beginObject()
        writer.name("author")
        authorAdapter.toJson(writer, value_.author)
        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)
        writer.name("book")
        bookAdapter.toJson(writer, value_.book)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(44) { append("GeneratedJsonAdapter(BookSearchSuggestModel)") }
    }
}
