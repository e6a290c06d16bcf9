/*
 * Converts BookExt to and from JSON with Moshi. fromJson sends each known key to the String or Int
 * child adapter, skips unknown ones and clears that key's bit in mask0. With both keys seen it
 * calls the primary constructor; otherwise it calls the synthetic defaults constructor through
 * reflection and passes the mask, so absent fields get their defaults. toJson always writes both
 * keys.
 */
package com.brirarix.reader.data

import com.anythink.basead.util.SmallUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BookExtJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookExt>() {
    /**
     * These positions are the indexes selectName returns, so branches 0 and 1 in fromJson must
     * stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display_tag", "high_light")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "showTag")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "highlight")

    @Volatile
    private var constructorCache: Constructor<BookExt>? = null

    override fun fromJson(reader: JsonReader): BookExt {
        reader.beginObject()
        var showTag: String? = null
        var highlight: Int? = 0
        // Bit 0 tracks display_tag and bit 1 tracks high_light; a set bit tells the defaults
        // constructor to use the default. Example: only display_tag present gives -2, so highlight
        // stays 0.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    showTag = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A JSON null here throws, because highlight is a non-null Int.
                    highlight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highlight",
                            "high_light", reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared.
        if (mask0 == 0x3.inv()) {
            return BookExt(
                showTag = showTag,
                highlight = highlight!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BookExt> =
                    this.constructorCache ?: BookExt::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            return localConstructor.newInstance(
                showTag,
                highlight,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookExt?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_tag")
        stringAdapter.toJson(writer, value_.showTag)
        writer.name("high_light")
        intAdapter.toJson(writer, value_.highlight)
        writer.endObject()
    }

    override fun toString(): String = SmallUtils.presizedString(29, "GeneratedJsonAdapter(BookExt)", "toString(...)")
}
