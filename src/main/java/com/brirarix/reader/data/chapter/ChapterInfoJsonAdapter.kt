/*
 * Converts ChapterInfo to and from JSON with the keys chapter_id, chapter_name and words. Every
 * property is required. fromJson collects each value into a nullable local as its key appears and,
 * once the object ends, throws if any local is still null, so there is no default-constructor
 * path. Unknown keys are skipped, and if a key repeats, the later value wins.
 */
package com.brirarix.reader.data.chapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ChapterInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChapterInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "chapter_name",
        "words")

    /**
     * Shared by id and words.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(ChapterInfo)"

    override fun fromJson(reader: JsonReader): ChapterInfo {
        var id: Int? = null
        var name: String? = null
        var words: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null throws here, naming both the Kotlin property and the JSON
                // key.
                0 -> id = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("id",
                    "chapter_id", reader)
                1 -> name = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("name",
                    "chapter_name", reader)
                2 -> words = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("words",
                    "words", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed; a key that was never seen throws a
        // missing-property error, so {"chapter_id":1,"words":9} fails on name.
        return ChapterInfo(
            id = id ?: throw missingProperty("id", "chapter_id", reader),
            name = name ?: throw missingProperty("name", "chapter_name", reader),
            words = words ?: throw missingProperty("words", "words", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChapterInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order that options lists them, though reading does not
        // depend on key order.
        writer.beginObject()
        writer.name("chapter_id")
        this.intAdapter.toJson(writer, value.id)

        writer.name("chapter_name")
        this.stringAdapter.toJson(writer, value.name)

        writer.name("words")
        this.intAdapter.toJson(writer, value.words)

        writer.endObject()
    }
}
