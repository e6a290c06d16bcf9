/*
 * Converts PreferenceModel to and from a JSON object whose only recognised member is
 * "prefer_tags". The map itself is handed to a Moshi adapter for Map<String, List<String>>.
 * Reading skips any other member and leaves the map null when the key never appears.
 */
package com.brirarix.reader.model.preference

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class PreferenceModelJsonAdapter constructor(
  moshi: Moshi
) : JsonAdapter<PreferenceModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prefer_tags")

  /**
   * Built once from the parameterized type, so decoding the nested map and list is left to
   * whatever adapters this Moshi instance supplies.
   */
  private val preferTagsAdapter: JsonAdapter<Map<String, List<String>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
      "prefer_tags")

  override fun fromJson(reader: JsonReader): PreferenceModel {
    var preferTags: Map<String, List<String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here: an explicit JSON null stores null, and a repeated key keeps
        // its last value.
        0 -> preferTags = preferTagsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PreferenceModel(
        prefer_tags = preferTags
    )
  }

  override fun toJson(writer: JsonWriter, value: PreferenceModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prefer_tags")
    preferTagsAdapter.toJson(writer, value.prefer_tags)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(PreferenceModel)") }
}
