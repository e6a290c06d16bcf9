/*
 * Reads and writes BookCategory JSON using the category_id and category_name keys from the @Json
 * annotations. Both fields are required: fromJson skips unknown keys, throws on an explicit null,
 * and throws after the object closes if either key never appeared. toJson writes both keys in a
 * fixed order and refuses a null BookCategory.
 */
package com.brirarix.reader.db.book

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BookCategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookCategory>() {
  /**
   * The order sets selectName's result: 0 for category_id, 1 for category_name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_id", "category_name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "categoryId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryName")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BookCategory").append(')') }

  override fun fromJson(reader: JsonReader): BookCategory {
    var categoryId: Int? = null
    var categoryName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Errors name both the Kotlin property and the JSON key, e.g. categoryId and category_id.
        0 -> categoryId = intAdapter.fromJson(reader) ?: throw unexpectedNull("categoryId",
            "category_id", reader)
        1 -> categoryName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("categoryName",
            "category_name", reader)
      }
    }
    // The whole object is consumed first, so the missing-key checks run only after every key has
    // been seen.
    reader.endObject()
    return BookCategory(
        categoryId = categoryId ?: throw missingProperty("categoryId", "category_id", reader),
        categoryName = categoryName ?: throw missingProperty("categoryName", "category_name",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_id")
    intAdapter.toJson(writer, value_.categoryId)
    writer.name("category_name")
    stringAdapter.toJson(writer, value_.categoryName)
    writer.endObject()
  }
}
