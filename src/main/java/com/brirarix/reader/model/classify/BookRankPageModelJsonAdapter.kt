/*
 * Turns one JSON object into a BookRankPageModel and back through Moshi. fromJson reads keys by
 * their position in options, keeps each value in a local, and records in mask0 whether filter_arr
 * was seen, since it is the only parameter with a default. After endObject it checks the four
 * required values and picks either the plain constructor or the cached defaults constructor.
 * toJson writes all five keys in the fixed order id, name, val, one_word, filter_arr.
 */
package com.brirarix.reader.model.classify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class BookRankPageModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookRankPageModel>() {
  /**
   * A name's index in this list is the branch number selectName returns, so reordering it means
   * renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "val", "one_word", "filter_arr")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * One String adapter serves name, val and one_word, and an explicit JSON null for any of them
   * throws unexpectedNull.
   */
  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val filter_arrAdapter: JsonAdapter<List<BookRankFilerModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BookRankFilerModel::class.java), emptySet(),
      "filter_arr")

  /**
   * Filled on the first object that lacks filter_arr and reused after that; if two threads race,
   * both look up the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<BookRankPageModel>? = null

  override fun fromJson(reader: JsonReader): BookRankPageModel {
    var id: Int? = null
    var name: String? = null
    var innerVal: String? = null
    var one_word: String? = null
    var filter_arr: List<BookRankFilerModel>? = null
    // Starts with all bits set; clearing bit 4, filter_arr's position among the parameters, marks
    // it as read. A filter_arr key given as null still clears the bit, so the field is then null
    // rather than its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = nameAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        }
        2 -> {
          innerVal = nameAdapter.fromJson(reader) ?: throw unexpectedNull("innerVal", "val", reader)
        }
        3 -> {
          one_word = nameAdapter.fromJson(reader) ?: throw unexpectedNull("one_word", "one_word", reader)
        }
        4 -> {
          filter_arr = filter_arrAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with only id, name, val and one_word leaves mask0 at -1, so the
    // reflective path runs and bit 4 tells the constructor to use filter_arr's declared default. A
    // missing required key throws missingProperty on either path.
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BookRankPageModel(
          id = id ?: throw missingProperty("id", "id", reader),
          name = name ?: throw missingProperty("name", "name", reader),
          innerVal = innerVal ?: throw missingProperty("innerVal", "val", reader),
          one_word = one_word ?: throw missingProperty("one_word", "one_word", reader),
          filter_arr = filter_arr
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: BookRankPageModel::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          name ?: throw missingProperty("name", "name", reader),
          innerVal ?: throw missingProperty("innerVal", "val", reader),
          one_word ?: throw missingProperty("one_word", "one_word", reader),
          filter_arr,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BookRankPageModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("val")
    nameAdapter.toJson(writer, value.innerVal)
    writer.name("one_word")
    nameAdapter.toJson(writer, value.one_word)
    writer.name("filter_arr")
    filter_arrAdapter.toJson(writer, value.filter_arr)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BookRankPageModel)"
}
