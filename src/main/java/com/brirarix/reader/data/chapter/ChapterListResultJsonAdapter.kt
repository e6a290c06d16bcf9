/*
 * Converts ChapterListResult to and from JSON with the keys update_time and chapter_list. fromJson
 * reads the timestamp as a Long and hands the array to a List<ChapterInfo> adapter obtained from
 * Moshi, which parses each element as a ChapterInfo. Both keys are required, and a missing one
 * raises an error once the object has been read. Unknown keys are skipped.
 */
package com.brirarix.reader.data.chapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ChapterListResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChapterListResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("update_time", "chapter_list")

    private val longAdapter: JsonAdapter<Long> = 
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "lastUpdateTime")

    /**
     * Built from a parameterized List type, so Moshi supplies a collection adapter that reads
     * ChapterInfo elements rather than a raw list.
     */
    private val chaptersAdapter: JsonAdapter<List<ChapterInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChapterInfo::class.java),
                emptySet(), "chapters")

    override fun toString(): String = "GeneratedJsonAdapter(ChapterListResult)"

    override fun fromJson(reader: JsonReader): ChapterListResult {
        var lastUpdateTime: Long? = null
        var chapters: List<ChapterInfo>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> lastUpdateTime = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("lastUpdateTime",
                    "update_time", reader)
                // A null array throws here, while an empty array is accepted and gives an empty
                // list.
                1 -> chapters = this.chaptersAdapter.fromJson(reader) ?: throw unexpectedNull("chapters",
                    "chapter_list", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"update_time":5} with no chapter_list fails on chapters after the whole object
        // has been read.
        return ChapterListResult(
            lastUpdateTime = lastUpdateTime ?: throw missingProperty("lastUpdateTime", "update_time", reader),
            chapters = chapters ?: throw missingProperty("chapters", "chapter_list", reader))
    }

    override fun toJson(writer: JsonWriter, value: ChapterListResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("update_time")
        this.longAdapter.toJson(writer, value.lastUpdateTime)

        writer.name("chapter_list")
        this.chaptersAdapter.toJson(writer, value.chapters)

        writer.endObject()
    }
}
