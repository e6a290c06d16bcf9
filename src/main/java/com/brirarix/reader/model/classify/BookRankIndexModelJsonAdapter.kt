/*
 * Converts BookRankIndexModel to and from JSON with Moshi. Only the my_channel key is read,
 * through a list adapter, and all other keys are skipped. fromJson clears bit 0 of a mask when
 * my_channel is read. When the key is absent, construction goes through a cached reflective
 * default-argument constructor, so my_channel becomes an empty list.
 */
package com.brirarix.reader.model.classify

import com.brirarix.reader.model.booklibrary.BookLibraryChannelBean
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookRankIndexModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookRankIndexModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("my_channel")

    private val listOfBookLibraryChannelBeanAdapter: JsonAdapter<List<BookLibraryChannelBean>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, BookLibraryChannelBean::class.java
            ), emptySet(), "my_channel"
        )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("BookRankIndexModel")
        append(')')
    }

    @Volatile
    private var constructorRef: Constructor<BookRankIndexModel>? = null

    override fun fromJson(reader: JsonReader): BookRankIndexModel {
        reader.beginObject()
        var myChannelValue: List<BookLibraryChannelBean>? = null
        // With all bits set, the constructor uses the default for my_channel. Bit 0 (value 1)
        // matches the first and only parameter.
        var maskBuilder: Int = 0xFFFFFFFF.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but null is an error rather than a fallback to the
                    // default, because my_channel is non-null.
                    myChannelValue = listOfBookLibraryChannelBeanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("my_channel", "my_channel", reader)
                    maskBuilder = maskBuilder and 0xFFFFFFFE.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask is 0xFFFFFFFE only after my_channel was read, and by then the value is
        // non-null, so the cast holds.
        if (maskBuilder == 0xFFFFFFFE.toInt()) {
            return BookRankIndexModel(my_channel = myChannelValue as List<BookLibraryChannelBean>)
        }
        // For example, {} or {"other":1} leaves the mask at 0xFFFFFFFF. The constructor is looked
        // up once and cached, then receives a null list with bit 0 set, so it uses
        // Collections.emptyList().
        val localConstructor: Constructor<BookRankIndexModel> = constructorRef ?: BookRankIndexModel::class.java.getDeclaredConstructor(
            List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            myChannelValue,
            maskBuilder,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookRankIndexModel?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("my_channel")
        listOfBookLibraryChannelBeanAdapter.toJson(writer, value_.my_channel)
        writer.endObject()
    }
}
