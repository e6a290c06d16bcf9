/*
 * Reads and writes BookSearchIndexModel as a JSON object with keys keywords, tag and agent_books.
 * Each value goes to the adapter Moshi supplies for that nested model. fromJson gathers the three
 * into nullable locals in any key order, then requires all of them. toJson writes them in the
 * order keywords, tag, agent_books.
 */
package com.brirarix.reader.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookSearchIndexModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookSearchIndexModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("keywords", "tag", "agent_books")

    private val keywordsAdapter: JsonAdapter<BookSearchKeywordModel> = moshi.adapter(BookSearchKeywordModel::class.java, emptySet(), "keywords")

    private val tagAdapter: JsonAdapter<BookSearchTagModel> = moshi.adapter(BookSearchTagModel::class.java, emptySet(), "tag")

    private val agentBooksAdapter: JsonAdapter<BookSearchAgentBookModel> = moshi.adapter(BookSearchAgentBookModel::class.java, emptySet(), "agent_books")

    override fun fromJson(reader: JsonReader): BookSearchIndexModel {
        var keywords: BookSearchKeywordModel? = null
        var tag: BookSearchTagModel? = null
        var agentBooks: BookSearchAgentBookModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0, 1 or 2 follows the order of names in options. -1 marks an unknown key,
            // which is skipped with its value, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> keywords = keywordsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keywords", "keywords", reader)
                1 -> tag = tagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
                // A null from any nested adapter is rejected at once with unexpectedNull, naming
                // both the property and the JSON key.
                2 -> agentBooks = agentBooksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agent_books", "agent_books", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked in argument order, so an object lacking both tag and agent_books reports tag
        // first.
        return BookSearchIndexModel(
            keywords = keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
            tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
            agent_books = agentBooks ?: throw Util.missingProperty("agent_books", "agent_books", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookSearchIndexModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keywords")
        keywordsAdapter.toJson(writer, value_.keywords)
        writer.name("tag")
        tagAdapter.toJson(writer, value_.tag)
        writer.name("agent_books")
        agentBooksAdapter.toJson(writer, value_.agent_books)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BookSearchIndexModel").append(')')
    }
}
