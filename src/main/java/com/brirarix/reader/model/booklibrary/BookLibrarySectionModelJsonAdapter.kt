/*
 * Converts BookLibrarySectionModel to and from JSON using seven keys. The nested more_url object
 * goes through the adapter Moshi resolves for BookLibraryMoreUrlModel, and items goes through a
 * List<BookLibraryChildModel> adapter. fromJson clears mask bit 0 through 6 as it reads each key.
 * When all seven keys are present, it calls the constructor directly; otherwise it calls a cached
 * reflective constructor that applies defaults for the keys that were missing. toJson writes all
 * seven keys in the same order.
 */
package com.brirarix.reader.model.booklibrary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookLibrarySectionModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookLibrarySectionModel>() {
    /**
     * selectName returns a key's index in this list, so the order must match the branches 0 to 6
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "book_type",
        "more_type",
        "more_title",
        "more_url",
        "is_display_title",
        "items",
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "moreType")
    /**
     * Nested objects are handed off to this adapter, so the format of more_url is defined wherever
     * Moshi finds the adapter for that type.
     */
    private val moreUrlModelAdapter: JsonAdapter<BookLibraryMoreUrlModel?> = moshi.adapter(BookLibraryMoreUrlModel::class.java, emptySet(), "moreUrlModel")
    /**
     * Asking for the parameterized type makes Moshi convert each array element with the adapter
     * for BookLibraryChildModel.
     */
    private val itemsAdapter: JsonAdapter<List<BookLibraryChildModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, BookLibraryChildModel::class.java), emptySet(), "items")

    @Volatile
    private var cachedConstructor: Constructor<BookLibrarySectionModel>? = null

    override fun fromJson(reader: JsonReader): BookLibrarySectionModel {
        var name: String? = null
        var bookType: String? = null
        var moreType: Int = 0
        var moreTitle: String? = null
        var moreUrlModel: BookLibraryMoreUrlModel? = null
        var isDisplayTitle: Int = 0
        // This local is nullable only until the key is read. An absent items key leaves it null,
        // and the constructor's default then takes its place.
        var items: List<BookLibraryChildModel>? = null
        // Bits 0 to 6 follow the order of the options list.
        var _mask0_ = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // name
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    _mask0_ = _mask0_ and 1.inv()
                }
                // bookType
                1 -> {
                    bookType = stringAdapter.fromJson(reader)
                    _mask0_ = _mask0_ and 2.inv()
                }
                // moreType
                2 -> {
                    moreType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "moreType",
                        "more_type",
                        reader
                    )
                    // Every later branch clears its bit the same way: -9, -17, -33 and -65 are the
                    // inverses of 8, 16, 32 and 64.
                    _mask0_ = _mask0_ and -5
                }
                // moreTitle
                3 -> {
                    moreTitle = stringAdapter.fromJson(reader)
                    _mask0_ = _mask0_ and -9
                }
                // moreUrlModel
                4 -> {
                    moreUrlModel = moreUrlModelAdapter.fromJson(reader)
                    _mask0_ = _mask0_ and -17
                }
                // isDisplayTitle
                5 -> {
                    isDisplayTitle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isDisplayTitle",
                        "is_display_title",
                        reader
                    )
                    _mask0_ = _mask0_ and -33
                }
                // items
                6 -> {
                    // An explicit null for items throws. Only a missing key falls back to the
                    // empty-list default.
                    items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                    _mask0_ = _mask0_ and -65
                }
            }
        }
        reader.endObject()
        // -128 is the inverse of 127, meaning all seven bits are cleared. The cast succeeds
        // because bit 6 is cleared only after items got a non-null value. For example, JSON
        // holding only name and items leaves the mask at -66, so the reflective path runs.
        return if (_mask0_ == -128) {
            // All parameters with defaults are set, invoke the constructor directly
            BookLibrarySectionModel(
                name = name,
                bookType = bookType,
                moreType = moreType,
                moreTitle = moreTitle,
                moreUrlModel = moreUrlModel,
                isDisplayTitle = isDisplayTitle,
                items = items as List<BookLibraryChildModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = cachedConstructor ?: 
                BookLibrarySectionModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, 
                    Integer.TYPE, String::class.java, 
                    BookLibraryMoreUrlModel::class.java, Integer.TYPE, 
                    List::class.java, 
                    Integer.TYPE, 
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }
            // These go in the model's declared parameter order. items may still be null here, but
            // its set bit makes the constructor use the empty list instead.
            localConstructor.newInstance(name, bookType, moreType,
                moreTitle, moreUrlModel, isDisplayTitle, items, _mask0_, null)
        }
    }

    /**
     * A null value throws. The seven keys are written in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: BookLibrarySectionModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_type")
        stringAdapter.toJson(writer, value.bookType)
        writer.name("more_type")
        intAdapter.toJson(writer, value.moreType)
        writer.name("more_title")
        stringAdapter.toJson(writer, value.moreTitle)
        writer.name("more_url")
        moreUrlModelAdapter.toJson(writer, value.moreUrlModel)
        writer.name("is_display_title")
        intAdapter.toJson(writer, value.isDisplayTitle)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * The buffer is sized at 45 characters only as an initial capacity for the adapter's name.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BookLibrarySectionModel").append(')')
    }
}
