/*
 * Converts BookInfo to and from JSON with Moshi, sharing one Int adapter across the four numeric
 * fields and using a String adapter for book_name. fromJson clears one mask0 bit per known key,
 * skips unknown keys and throws on a JSON null for any Int field. If all five keys appeared, it
 * calls the primary constructor; otherwise the cached synthetic defaults constructor receives the
 * mask, so missing fields take their defaults. toJson writes all five keys in a fixed order.
 */
package com.brirarix.reader.data

import com.anythink.basead.util.SmallUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BookInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookInfo>() {
    /**
     * The index order sets which when branch, 0 to 4, handles each key and which mask bit that key
     * clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("words", "chapters", "book_id",
            "book_name", "status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "words")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "bookName")

    @Volatile
    private var constructorCache: Constructor<BookInfo>? = null

    override fun fromJson(reader: JsonReader): BookInfo {
        reader.beginObject()
        // These 0 values are placeholders; for a field that is left out, the constructor uses the
        // default selected through the mask, not these values.
        var words: Int? = 0
        var chapters: Int? = 0
        var bookId: Int? = 0
        var bookName: String? = null
        var status: Int? = 0
        // Bits 0 to 4 map to words, chapters, book_id, book_name and status. Example: with only
        // words and book_id present, bits 0 and 2 are cleared, giving -6, so the other three
        // fields use their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    words = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("words", "words",
                            reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    chapters = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapters",
                            "chapters", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
                            reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // A JSON null is accepted here, since bookName is nullable.
                    bookName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                            reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // 0x1f.inv() is -32, meaning every field bit was cleared, so the !! casts below cannot
        // fail.
        if (mask0 == 0x1f.inv()) {
            // The constructor signature's parameters types are (Int, Int, Int, String?, Int) =>
            //   (Int, Int, Int, String?, Int, Int, DefaultConstructorMarker?)
            return BookInfo(
                words = words!!,
                chapters = chapters!!,
                bookId = bookId!!,
                bookName = bookName,
                status = status!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor...
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BookInfo> =
                    this.constructorCache ?: BookInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // The arguments follow the parameter list, then the mask, then null for the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                words,
                chapters,
                bookId,
                bookName,
                status,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookInfo?) {
        if (value_ == null) {
            // A null input fails fast; callers that need to write nulls must use the nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("words")
        intAdapter.toJson(writer, value_.words)
        writer.name("chapters")
        intAdapter.toJson(writer, value_.chapters)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = SmallUtils.presizedString(30, "GeneratedJsonAdapter(BookInfo)", "toString(...)")
}
