/*
 * Reads and writes BookDetail as JSON through Moshi. fromJson walks the object once, matching each
 * key by its index in options and passing each value to an adapter held in a field, and it stores
 * the results in nullable locals. It then calls the primary constructor when support_tts was
 * present; otherwise it calls the Kotlin synthetic defaults constructor, which it finds by
 * reflection and caches in constructorRef. toJson writes every property back under the same JSON
 * names, in declaration order.
 */
package com.brirarix.reader.data.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class BookDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookDetail>() {
  /**
   * The order here sets the index that selectName returns, and the when branches in fromJson
   * depend on it, so inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "display_book_name",
      "desc",
      "author",
      "book_rating",
      "word_count_str",
      "complete_state",
      "uv",
      "tag_list",
      "copyright_name",
      "support_tts",
  )

  /**
   * One Int adapter serves id, complete_state, uv and support_tts.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  /**
   * The List<BookTag> type is built as a parameterized type so that Moshi can resolve the element
   * adapter for BookTag.
   */
  private val tagListAdapter: JsonAdapter<List<BookTag>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BookTag::class.java), emptySet(),
      "tagList")

  private val copyrightNameAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "copyrightName")

  @Volatile
  private var constructorRef: Constructor<BookDetail>? = null

  override fun fromJson(reader: JsonReader): BookDetail {
    var id: Int? = null
    var displayName: String? = null
    var desc: String? = null
    var author: String? = null
    var bookRating: String? = null
    var wordCountStr: String? = null
    var completeState: Int? = null
    var uv: Int? = null
    var tagList: List<BookTag>? = null
    var copyrightName: String? = null
    // 0 is only a placeholder: when the key is absent, the defaults constructor ignores it because
    // mask bit 10 is still set, and it applies the declared default 1.
    var supportTts: Int = 0
    // Each set bit marks a parameter to be filled from its Kotlin default; bit 10 (0x400) belongs
    // to supportTts, the eleventh parameter.
    var mask0 = 0xffffffff.toInt()
    reader.beginObject()
    // If a key is repeated, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a JSON null fails at once for non-null properties, while an
          // absent key fails only after the loop, through missingProperty.
          id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          displayName = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("displayName", "display_book_name", reader)
        }
        2 -> {
          desc = stringAdapter.fromJson(reader) ?: throw unexpectedNull("desc", "desc", reader)
        }
        3 -> {
          author = stringAdapter.fromJson(reader) ?: throw unexpectedNull("author", "author",
              reader)
        }
        4 -> {
          bookRating = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bookRating",
              "book_rating", reader)
        }
        5 -> {
          wordCountStr = stringAdapter.fromJson(reader) ?: throw unexpectedNull("wordCountStr",
              "word_count_str", reader)
        }
        6 -> {
          completeState = intAdapter.fromJson(reader) ?: throw unexpectedNull("completeState",
              "complete_state", reader)
        }
        7 -> {
          uv = intAdapter.fromJson(reader) ?: throw unexpectedNull("uv", "uv", reader)
        }
        8 -> tagList = tagListAdapter.fromJson(reader)
        9 -> copyrightName = copyrightNameAdapter.fromJson(reader)
        10 -> {
          supportTts = intAdapter.fromJson(reader) ?: throw unexpectedNull("supportTts",
              "support_tts", reader)
          // Clearing bit 10 records that support_tts was read, so the parsed value is used instead
          // of the default.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with support_tts present, mask0 goes from 0xffffffff to 0xfffffbff and the plain
    // constructor runs; without it, mask0 stays 0xffffffff and the else branch runs.
    if (mask0 == 0xfffffbff.toInt()) {
      // All parameters with reflection-compatible argument defaults are present.
      return BookDetail(
          id ?: throw missingProperty("id", "id", reader),
          displayName ?: throw missingProperty("displayName", "display_book_name", reader),
          desc ?: throw missingProperty("desc", "desc", reader),
          author ?: throw missingProperty("author", "author", reader),
          bookRating ?: throw missingProperty("bookRating", "book_rating", reader),
          wordCountStr ?: throw missingProperty("wordCountStr", "word_count_str", reader),
          completeState ?: throw missingProperty("completeState", "complete_state", reader),
          uv ?: throw missingProperty("uv", "uv", reader),
          tagList,
          copyrightName,
          supportTts
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor. It is lazily cached.
      val localConstructor: Constructor<BookDetail> = this.constructorRef ?:
          BookDetail::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.java, Int::class.java, List::class.java, String::class.java, Int::class.java,
          Int::class.java, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The arguments follow the defaults constructor signature: the eleven properties, then
      // mask0, then a null DefaultConstructorMarker; required properties still throw if their key
      // never appeared.
      return localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          displayName ?: throw missingProperty("displayName", "display_book_name", reader),
          desc ?: throw missingProperty("desc", "desc", reader),
          author ?: throw missingProperty("author", "author", reader),
          bookRating ?: throw missingProperty("bookRating", "book_rating", reader),
          wordCountStr ?: throw missingProperty("wordCountStr", "word_count_str", reader),
          completeState ?: throw missingProperty("completeState", "complete_state", reader),
          uv ?: throw missingProperty("uv", "uv", reader),
          tagList,
          copyrightName,
          supportTts,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BookDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("display_book_name")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("author")
    stringAdapter.toJson(writer, value_.author)
    writer.name("book_rating")
    stringAdapter.toJson(writer, value_.bookRating)
    writer.name("word_count_str")
    stringAdapter.toJson(writer, value_.wordCountStr)
    writer.name("complete_state")
    intAdapter.toJson(writer, value_.completeState)
    writer.name("uv")
    intAdapter.toJson(writer, value_.uv)
    writer.name("tag_list")
    tagListAdapter.toJson(writer, value_.tagList)
    writer.name("copyright_name")
    copyrightNameAdapter.toJson(writer, value_.copyrightName)
    writer.name("support_tts")
    intAdapter.toJson(writer, value_.supportTts)
    writer.endObject()
  }

  /**
   * A capacity of 32 is the exact length of "GeneratedJsonAdapter(BookDetail)".
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("BookDetail").append(')') }
}
