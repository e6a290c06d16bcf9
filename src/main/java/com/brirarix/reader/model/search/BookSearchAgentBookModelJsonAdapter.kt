/*
 * Reads and writes BookSearchAgentBookModel as a JSON object with keys rank_info and books.
 * fromJson records in a bit mask whether books appeared, because that property has a default. When
 * it did, the public constructor is called. Otherwise Kotlin's default-argument constructor is
 * looked up by reflection, cached in constructorRef and called with the mask.
 */
package com.brirarix.reader.model.search

import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookSearchAgentBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookSearchAgentBookModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("rank_info", "books")

    private val rankInfoAdapter: JsonAdapter<BookSearchRankInfoModel?> = moshi.adapter(BookSearchRankInfoModel::class.java, emptySet(), "rank_info")

    private val booksAdapter: JsonAdapter<List<BookLibraryChildModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BookLibraryChildModel::class.java), emptySet(), "books")

    /**
     * Filled on first use and reused after that; volatile, so a reference stored by one thread is
     * visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<BookSearchAgentBookModel>? = null

    override fun fromJson(reader: JsonReader): BookSearchAgentBookModel {
        var rankInfo: BookSearchRankInfoModel? = null
        var books: List<BookLibraryChildModel>? = null
        // All bits set means every defaulted parameter still takes its default; bit 1 stands for
        // books.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // No null check, since rank_info is nullable and has no default: a missing key
                    // and an explicit null both leave it null.
                    rankInfo = rankInfoAdapter.fromJson(reader)
                }
                1 -> {
                    books = booksAdapter.fromJson(reader)
                    // Clears bit 1 (value 2): -1 and ~2 gives -3, the value tested below.
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 means books was present, so both arguments are known. If books was absent, the mask
        // stays -1 and the reflective path applies the declared default of null.
        return if (mask == -3) {
            BookSearchAgentBookModel(
                rank_info = rankInfo,
                books = books
            )
        } else {
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                localConstructorRef = BookSearchAgentBookModel::class.java.getDeclaredConstructor(
                    BookSearchRankInfoModel::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            localConstructorRef!!.newInstance(
                rankInfo,
                books,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookSearchAgentBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rank_info")
        rankInfoAdapter.toJson(writer, value_.rank_info)
        writer.name("books")
        booksAdapter.toJson(writer, value_.books)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BookSearchAgentBookModel").append(')')
    }
}
