/*
 * Reads and writes store-channel blocks as BookLibraryItemModel JSON, handling the keys style,
 * title, section and children. children uses a List adapter of this same model, so tabs nest to
 * any depth and each level is parsed by the same logic. Every constructor parameter has a default,
 * so absent keys are filled by the Kotlin defaults constructor. selectedIndex is neither a
 * constructor parameter nor a key, so parsing leaves it at 0 and toJson never writes it.
 */
package com.brirarix.reader.model.booklibrary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class BookLibraryItemModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookLibraryItemModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("style", "title", "section", "children")

  private val styleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "style")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val sectionAdapter: JsonAdapter<BookLibrarySectionModel?> = moshi.adapter(BookLibrarySectionModel::class.java, emptySet(),
      "section")

  private val childrenAdapter: JsonAdapter<List<BookLibraryItemModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, BookLibraryItemModel::class.java), emptySet(),
      "children")

  @Volatile
  private var constructorRef: Constructor<BookLibraryItemModel>? = null

  override fun fromJson(reader: JsonReader): BookLibraryItemModel {
    var style: String? = null
    var title: String? = null
    var section: BookLibrarySectionModel? = null
    var children: List<BookLibraryItemModel>? = null
    // Bits 0 to 3 stand for style, title, section and children. Each bit is cleared when its key
    // is read, so the bits still set mark the parameters left to their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          style = styleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null for title or children throws JsonDataException, while a missing key
          // falls back to the default empty string or empty list.
          title = titleAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          section = sectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          children = childrenAdapter.fromJson(reader) ?: throw unexpectedNull("children", "children", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four keys appeared, so the plain constructor is enough and no
    // reflection is needed.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BookLibraryItemModel(
          style = style,
          title = title as String,
          section = section,
          children = children as List<BookLibraryItemModel>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: BookLibraryItemModel::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, BookLibrarySectionModel::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For example, {"title":"Hot"} leaves mask0 at 0xfffffffd, so title comes from the JSON and
      // style, section and children use their defaults. The last null fills the marker parameter.
      return localConstructor.newInstance(
          style,
          title,
          section,
          children,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BookLibraryItemModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are always written in this order; null style or section values follow the
    // writer's null handling.
    writer.beginObject()
    writer.name("style")
    styleAdapter.toJson(writer, value.style)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("section")
    sectionAdapter.toJson(writer, value.section)
    writer.name("children")
    childrenAdapter.toJson(writer, value.children)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BookLibraryItemModel)"
}
