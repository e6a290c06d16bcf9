/*
 * Converts BookLibraryChannel to and from a JSON object whose only recognised key, my_channel,
 * holds the channel list. The list is read and written by a Moshi adapter built for a List of
 * BookLibraryChannelBean, which handles each element with Moshi's adapter for that type.
 */
package com.brirarix.reader.model.booklibrary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BookLibraryChannelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookLibraryChannel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("my_channel")
    /**
     * The last argument is the Kotlin property name, which appears in error messages; the JSON key
     * itself is my_channel.
     */
    private val listAdapter: JsonAdapter<List<BookLibraryChannelBean>> = moshi.adapter(Types.newParameterizedType(List::class.java, BookLibraryChannelBean::class.java), emptySet(), "channels")
    override fun fromJson(reader: JsonReader): BookLibraryChannel {
        reader.beginObject()
        var channels: List<BookLibraryChannelBean>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The error reports both the property name channels and the JSON key
                    // my_channel.
                    channels = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channels", "my_channel", reader)
                }
            }
        }
        reader.endObject()
        // An object without my_channel fails here, because the list has no default value.
        return BookLibraryChannel(
            channels = channels ?: throw Util.missingProperty("channels", "my_channel", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BookLibraryChannel?
    ) {
        if (null == value) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("my_channel")
            listAdapter.toJson(writer, value.channels)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 40 is 21 prefix characters plus 18 for the class name plus 1 for the parenthesis.
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(").append("BookLibraryChannel").append(')')
        return sb.toString()
    }
}
