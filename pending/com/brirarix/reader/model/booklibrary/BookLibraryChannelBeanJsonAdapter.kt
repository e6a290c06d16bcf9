package com.brirarix.reader.model.booklibrary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import json.adapter.JsonUtils

class BookLibraryChannelBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookLibraryChannelBean>() {
    /**
     * The order fixes selectName's result: 0 is key, 1 is name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "name")
    /**
     * One String adapter serves both key and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")
    override fun fromJson(reader: JsonReader): BookLibraryChannelBean {
        reader.b()
        var key: String? = null
        var name: String? = null
        while (reader.e()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped.
                    reader.r()
                    reader.s()
                }
                0 -> {
                    // A null value throws unexpectedNull; an absent key throws missingProperty
                    // when the bean is built.
                    key = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("key", "key", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("name", "name", reader)
                }
            }
        }
        reader.d()
        return BookLibraryChannelBean(
            key = key ?: throw JsonUtils.missingProperty("key", "key", reader),
            name = name ?: throw JsonUtils.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BookLibraryChannelBean?
    ) {
        if (null == value) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.b()
            writer.f("key")
            stringAdapter.toJson(writer, value.key)
            writer.f("name")
            stringAdapter.toJson(writer, value.name)
            writer.e()
        }
    }

    override fun toString(): String {
        // Capacity 44 is 21, plus 22 for the class name, plus 1.
        val sb = StringBuilder(44)
        sb.append("GeneratedJsonAdapter(").append("BookLibraryChannelBean").append(')')
        return sb.toString()
    }
}
