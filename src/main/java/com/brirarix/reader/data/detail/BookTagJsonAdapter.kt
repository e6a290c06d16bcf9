/*
 * Converts BookTag to and from JSON through Moshi. fromJson matches keys by their index in options
 * and skips unknown keys with their values, and it requires both id and name to be present and
 * non-null; toJson writes both fields back under the same names.
 */
package com.brirarix.reader.data.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class BookTagJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookTag>() {
  /**
   * These indexes match the when branches in fromJson: 0 is id and 1 is name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "name",
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "tagId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tagStr")

  override fun fromJson(reader: JsonReader): BookTag {
    var tagId: Int? = null
    var tagStr: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key is repeated, the later value wins; an explicit JSON null throws at once.
        0 -> tagId = intAdapter.fromJson(reader) ?: throw unexpectedNull("tagId", "id", reader)
        1 -> tagStr = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tagStr", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and missingProperty then throws instead of
    // a partial tag being built.
    return BookTag(
        tagId ?: throw missingProperty("tagId", "id", reader),
        tagStr ?: throw missingProperty("tagStr", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookTag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.tagId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.tagStr)
    writer.endObject()
  }

  /**
   * A capacity of 29 is the exact length of "GeneratedJsonAdapter(BookTag)".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("BookTag").append(')') }
}
