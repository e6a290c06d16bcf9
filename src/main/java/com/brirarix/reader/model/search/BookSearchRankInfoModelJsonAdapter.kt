/*
 * Reads and writes BookSearchRankInfoModel as a JSON object with the keys type, key, rank_id and
 * tag_id. fromJson walks the object once and matches each name against options, keeping the last
 * value seen for each key. It then builds the model only if all four keys were present. toJson
 * writes the same four keys in a fixed order through the same two child adapters.
 */
package com.brirarix.reader.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BookSearchRankInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookSearchRankInfoModel>() {
    /**
     * The order here fixes the positions selectName returns: type 0, key 1, rank_id 2, tag_id 3.
     * Reordering it without changing the when branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "key", "rank_id", "tag_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * One int adapter serves both rank_id and tag_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rank_id")

    override fun fromJson(reader: JsonReader): BookSearchRankInfoModel {
        reader.beginObject()
        var type: String? = null
        var key: String? = null
        var rankId: Int? = null
        var tagId: Int? = null

        while (reader.hasNext()) {
            // For {"type":"a","key":"b","rank_id":3,"tag_id":7,"x":1} the names map to 0, 1, 2, 3
            // and -1, giving type a, key b, rankId 3 and tagId 7, with x skipped.
            val position: Int = reader.selectName(options)
            when (position) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) throw Util.unexpectedNull("key", "key", reader)
                }
                2 -> {
                    rankId = intAdapter.fromJson(reader)
                    if (rankId == null) throw Util.unexpectedNull("rank_id", "rank_id", reader)
                }
                3 -> {
                    tagId = intAdapter.fromJson(reader)
                    if (tagId == null) throw Util.unexpectedNull("tag_id", "tag_id", reader)
                }
            }
        }
        reader.endObject()

        // A key that never appeared is reported with missingProperty, which is separate from the
        // explicit-null case handled inside the loop.
        return BookSearchRankInfoModel(
            type = if (type == null) throw Util.missingProperty("type", "type", reader) else type,
            key = if (key == null) throw Util.missingProperty("key", "key", reader) else key,
            rankId = if (rankId == null) throw Util.missingProperty("rank_id", "rank_id", reader) else rankId,
            tagId = if (tagId == null) throw Util.missingProperty("tag_id", "tag_id", reader) else tagId
        )
    }

    override fun toJson(writer: JsonWriter, value: BookSearchRankInfoModel?) {
        // Null input is rejected rather than written as JSON null, so callers that may pass null
        // must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("rank_id")
        intAdapter.toJson(writer, value.rankId)
        writer.name("tag_id")
        intAdapter.toJson(writer, value.tagId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookSearchRankInfoModel)"
}
