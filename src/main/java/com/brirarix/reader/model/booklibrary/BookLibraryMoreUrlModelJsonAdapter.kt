/*
 * Converts BookLibraryMoreUrlModel to and from a JSON object with the keys type, key, tag_id and
 * rank_id. fromJson accepts the keys in any order and skips unknown ones. Each field it reads
 * clears one bit of a mask. If all four bits end up cleared, the constructor is called directly;
 * otherwise a reflective constructor takes the mask and fills the missing fields with their
 * defaults, and that constructor is cached for later calls. toJson writes all four keys in a fixed
 * order.
 */
package com.brirarix.reader.model.booklibrary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookLibraryMoreUrlModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookLibraryMoreUrlModel>() {
    /**
     * The position of each name here is the index that selectName returns, so this order must stay
     * in step with the branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "key",
        "tag_id",
        "rank_id",
    )
    /**
     * A single adapter serves both type and key.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * A single adapter serves both tag_id and rank_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "tagId")

    /**
     * Volatile so that a constructor looked up on one thread becomes visible to other threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<BookLibraryMoreUrlModel>? = null

    override fun fromJson(reader: JsonReader): BookLibraryMoreUrlModel {
        var type: String? = null
        var key: String? = null
        var tagId: Int = 0
        var rankId: Int = 0
        // All bits start set. Bits 0 to 3 match type, key, tag_id and rank_id, and a field's bit
        // is cleared once its key is read.
        var _mask0_ = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The value must be skipped along with the name, or the reader would treat
                    // that value as the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // type
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    _mask0_ = _mask0_ and 1.inv()
                }
                // key
                1 -> {
                    key = stringAdapter.fromJson(reader)
                    _mask0_ = _mask0_ and 2.inv()
                }
                // tagId
                2 -> {
                    // A JSON null for tag_id throws an error naming both the property and the key,
                    // rather than falling back to 0.
                    tagId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tagId",
                        "tag_id",
                        reader
                    )
                    // -5 is the inverse of 4, so this clears bit 2.
                    _mask0_ = _mask0_ and -5
                }
                // rankId
                3 -> {
                    rankId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rankId",
                        "rank_id",
                        reader
                    )
                    _mask0_ = _mask0_ and -9
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 are all cleared. For example, {"type":"a","tag_id":3} leaves the
        // mask at -6, so the reflective path runs and key and rankId keep their defaults.
        return if (_mask0_ == -16) {
            // All parameters with defaults are set, invoke the constructor directly
            BookLibraryMoreUrlModel(
                key = key,
                type = type,
                tagId = tagId,
                rankId = rankId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = cachedConstructor ?: 
                BookLibraryMoreUrlModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, 
                    Integer.TYPE, Integer.TYPE, 
                    Integer.TYPE, 
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }
            // The arguments are positional, so they must follow the declared parameter order, then
            // the mask, then null for the marker parameter.
            localConstructor.newInstance(type, key, tagId, rankId, _mask0_, null)
        }
    }

    /**
     * Every key is written on each call, even when the value equals a default.
     */
    override fun toJson(writer: JsonWriter, value: BookLibraryMoreUrlModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("tag_id")
        intAdapter.toJson(writer, value.tagId)
        writer.name("rank_id")
        intAdapter.toJson(writer, value.rankId)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BookLibraryMoreUrlModel").append(')')
    }
}
