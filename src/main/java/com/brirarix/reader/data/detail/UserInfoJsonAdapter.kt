/*
 * Converts UserInfo to and from JSON through Moshi. fromJson reads keys in any order into nullable
 * locals and skips unknown keys, then builds UserInfo only if all three keys were present; toJson
 * writes the three fields in declaration order.
 */
package com.brirarix.reader.data.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class UserInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserInfo>() {
  /**
   * Index 0 is nickname, 1 is avatar and 2 is is_author, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "nickname",
      "avatar",
      "is_author",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nickname")

  /**
   * Decodes is_author through Moshi's built-in Boolean adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isAuthor")

  override fun fromJson(reader: JsonReader): UserInfo {
    var nickname: String? = null
    var avatar: String? = null
    var isAuthor: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key is repeated, the later value overwrites the earlier one, and a JSON null for any
      // of the three keys throws unexpectedNull at once.
      when (reader.selectName(options)) {
        0 -> nickname = stringAdapter.fromJson(reader) ?: throw unexpectedNull("nickname",
            "nickname", reader)
        1 -> avatar = stringAdapter.fromJson(reader) ?: throw unexpectedNull("avatar", "avatar",
            reader)
        2 -> isAuthor = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isAuthor",
            "is_author", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"nickname":"a","avatar":"b"} leaves isAuthor null, so missingProperty throws for
    // is_author and no UserInfo is built.
    return UserInfo(
        nickname ?: throw missingProperty("nickname", "nickname", reader),
        avatar ?: throw missingProperty("avatar", "avatar", reader),
        isAuthor ?: throw missingProperty("isAuthor", "is_author", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("is_author")
    booleanAdapter.toJson(writer, value_.isAuthor)
    writer.endObject()
  }

  /**
   * A capacity of 30 is the exact length of "GeneratedJsonAdapter(UserInfo)".
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserInfo").append(')') }
}
