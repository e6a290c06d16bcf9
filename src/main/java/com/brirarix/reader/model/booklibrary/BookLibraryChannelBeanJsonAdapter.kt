/*
 * Converts BookLibraryChannelBean to and from a two-key JSON object, using one Moshi String
 * adapter for both key and name. fromJson accepts the keys in any order and ignores unknown ones,
 * while toJson always writes key before name.
 */
package com.brirarix.reader.model.booklibrary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookLibraryChannelBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookLibraryChannelBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")
    override fun fromJson(reader: JsonReader): BookLibraryChannelBean {
        reader.beginObject()
        var key: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null value fails at once, naming the property and the JSON key.
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
            }
        }
        reader.endObject()
        // If either key is missing from the object, a missing-property error is raised here.
        return BookLibraryChannelBean(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BookLibraryChannelBean?
    ) {
        // A null model is rejected rather than written; to get JSON null, wrap the adapter with
        // nullSafe().
        if (null == value) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("key")
            stringAdapter.toJson(writer, value.key)
            writer.name("name")
            stringAdapter.toJson(writer, value.name)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 44 is the exact result length: 21 prefix characters, 22 for the class name, 1 for the
        // parenthesis.
        val sb = StringBuilder(44)
        sb.append("GeneratedJsonAdapter(").append("BookLibraryChannelBean").append(')')
        return sb.toString()
    }
}
