/*
 * Converts Author to and from JSON with Moshi, using the property names as keys rather than the
 * author_* column names. fromJson reads keys in any order into nullable locals and throws on an
 * explicit null. authorId, authorName and authorAvatar are required, while authorDesc alone may be
 * absent, in which case a bit mask sends construction through Kotlin's defaults constructor so its
 * empty-string default applies. toJson writes all four keys.
 */
package com.brirarix.reader.db.book

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AuthorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Author>() {
  /**
   * Each name's position here is the case number selectName returns in fromJson; an unknown key
   * gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authorId", "authorName",
      "authorAvatar", "authorDesc")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "authorId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authorName")

  /**
   * Found by reflection once and cached; volatile so other threads see the stored reference, and a
   * race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Author>? = null

  override fun fromJson(reader: JsonReader): Author {
    var authorId: Int? = null
    var authorName: String? = null
    var authorAvatar: String? = null
    var authorDesc: String? = null
    // A set bit tells the defaults constructor to use that parameter's default, so starting at -1
    // marks every parameter as defaulted until it is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> authorId = intAdapter.fromJson(reader) ?: throw unexpectedNull("authorId", "authorId",
            reader)
        1 -> authorName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("authorName",
            "authorName", reader)
        2 -> authorAvatar = stringAdapter.fromJson(reader) ?: throw unexpectedNull("authorAvatar",
            "authorAvatar", reader)
        3 -> {
          authorDesc = stringAdapter.fromJson(reader) ?: throw unexpectedNull("authorDesc",
              "authorDesc", reader)
          // Clearing bit 3, the fourth constructor parameter, records that authorDesc was
          // supplied.
          mask0 = mask0 and 0x0000_0008.inv()
        }
      }
    }
    reader.endObject()
    // -1 with only bit 3 cleared equals 0xffff_fff7, so this branch runs exactly when authorDesc
    // was read; the three required fields still throw if absent.
    if (mask0 == 0xffff_fff7.toInt()) {
      // All parameters present, invoke the constructor.
      return Author(
          authorId = authorId ?: throw missingProperty("authorId", "authorId", reader),
          authorName = authorName ?: throw missingProperty("authorName", "authorName", reader),
          authorAvatar = authorAvatar ?: throw missingProperty("authorAvatar", "authorAvatar",
              reader),
          authorDesc = authorDesc as String
      )
    } else {
      // The parameter list is the four properties, then the Int mask and the marker that select
      // Kotlin's defaults constructor; JSON lacking authorDesc leaves mask0 at -1, so the null
      // authorDesc is replaced by "".
      val localConstructor: Constructor<Author> = this.constructorRef ?:
          Author::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          authorId ?: throw missingProperty("authorId", "authorId", reader),
          authorName ?: throw missingProperty("authorName", "authorName", reader),
          authorAvatar ?: throw missingProperty("authorAvatar", "authorAvatar", reader),
          authorDesc,
          mask0,
          null
      )
    }
  }

  /**
   * A null Author throws instead of writing JSON null; callers that need null output must wrap the
   * adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: Author?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authorId")
    intAdapter.toJson(writer, value_.authorId)
    writer.name("authorName")
    stringAdapter.toJson(writer, value_.authorName)
    writer.name("authorAvatar")
    stringAdapter.toJson(writer, value_.authorAvatar)
    writer.name("authorDesc")
    stringAdapter.toJson(writer, value_.authorDesc)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Author").append(')') }
}
