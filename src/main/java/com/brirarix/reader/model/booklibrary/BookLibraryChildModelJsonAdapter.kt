/*
 * Converts book entries of the library JSON to and from BookLibraryChildModel, mapping the
 * snake_case keys in options to the model's sixteen constructor parameters by position. fromJson
 * reads each known key into a local and tracks in a bit mask which defaulted parameters were
 * present. It then calls the constructor directly, or, when any were absent, the Kotlin defaults
 * constructor found by reflection and cached in constructorRef. toJson writes the same sixteen
 * keys back in a fixed order, and one nullable String adapter is shared by every optional text
 * field.
 */
package com.brirarix.reader.model.booklibrary

import com.brirarix.reader.data.BookExt
import com.brirarix.reader.data.detail.BookTag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Built with a Moshi instance; each field adapter is resolved once here and reused for every parse
 * and write.
 */
internal class BookLibraryChildModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookLibraryChildModel>() {
  /**
   * The indexes here are the values selectName returns, so they must stay in step with the when
   * branches in fromJson; keys may arrive in any order in the input.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "book_type", "name", "display_book_name", "author", "desc", "pic", "uv", "book_rating", "word_count_str", "heat_str", "chapter_count", "category", "complete_state", "ext", "tag_list")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val bookTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "bookType")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val uvAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "uv")

  private val extAdapter: JsonAdapter<BookExt?> = moshi.adapter(BookExt::class.java, emptySet(),
      "ext")

  /**
   * tag_list is read as a List of BookTag, and fromJson rejects a null value for it.
   */
  private val tagListAdapter: JsonAdapter<List<BookTag>> = moshi.adapter(Types.newParameterizedType(List::class.java, BookTag::class.java), emptySet(),
      "tagList")

  @Volatile
  private var constructorRef: Constructor<BookLibraryChildModel>? = null

  override fun fromJson(reader: JsonReader): BookLibraryChildModel {
    var id: Int? = null
    var bookType: String? = null
    var name: String? = null
    var displayBookName: String? = null
    var author: String? = null
    var desc: String? = null
    var pic: String? = null
    var uv: Long? = null
    var bookRating: String? = null
    var wordCountStr: String? = null
    var heatStr: String? = null
    var chapterCount: String? = null
    var category: String? = null
    var completeState: String? = null
    var ext: BookExt? = null
    var tagList: List<BookTag>? = null
    // Starts with all bits set. Bit n is cleared when the parameter at position n is read, for n
    // from 1 (bookType) to 15 (tagList). id sits at bit 0, has no default and is never cleared; if
    // it is missing, either branch below throws missingProperty.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id, name, uv or tag_list throws JsonDataException naming the key and
          // path, because those parameters are non-null.
          id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          bookType = bookTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = nameAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          displayBookName = bookTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          author = bookTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          desc = bookTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          pic = bookTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          uv = uvAdapter.fromJson(reader) ?: throw unexpectedNull("uv", "uv", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          bookRating = bookTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          wordCountStr = bookTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          heatStr = bookTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          chapterCount = bookTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          category = bookTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          completeState = bookTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          ext = extAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          tagList = tagListAdapter.fromJson(reader) ?: throw unexpectedNull("tagList", "tag_list", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff0001 means bits 1 to 15 are all cleared, so every defaulted key was present; bit 0 and
    // the unused high bits stay set. A duplicate key just clears the same bit again, and the later
    // value wins.
    if (mask0 == 0xffff0001.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BookLibraryChildModel(
          id = id ?: throw missingProperty("id", "id", reader),
          bookType = bookType,
          name = name as String,
          displayBookName = displayBookName,
          author = author,
          desc = desc,
          pic = pic,
          uv = uv as Long,
          bookRating = bookRating,
          wordCountStr = wordCountStr,
          heatStr = heatStr,
          chapterCount = chapterCount,
          category = category,
          completeState = completeState,
          ext = ext,
          tagList = tagList as List<BookTag>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: BookLibraryChildModel::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, BookExt::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bits still set in mask0 tell the defaults constructor to use the declared default for
      // those parameters. For example, an object with only id and name leaves mask0 at 0xfffffffb:
      // name comes from the JSON, while bookType, ext and tag_list fall back to their defaults.
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          bookType,
          name,
          displayBookName,
          author,
          desc,
          pic,
          uv,
          bookRating,
          wordCountStr,
          heatStr,
          chapterCount,
          category,
          completeState,
          ext,
          tagList,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BookLibraryChildModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, even for null fields. With the writer's default settings, a null
    // value's name is dropped unless serializeNulls is on.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("book_type")
    bookTypeAdapter.toJson(writer, value.bookType)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("display_book_name")
    bookTypeAdapter.toJson(writer, value.displayBookName)
    writer.name("author")
    bookTypeAdapter.toJson(writer, value.author)
    writer.name("desc")
    bookTypeAdapter.toJson(writer, value.desc)
    writer.name("pic")
    bookTypeAdapter.toJson(writer, value.pic)
    writer.name("uv")
    uvAdapter.toJson(writer, value.uv)
    writer.name("book_rating")
    bookTypeAdapter.toJson(writer, value.bookRating)
    writer.name("word_count_str")
    bookTypeAdapter.toJson(writer, value.wordCountStr)
    writer.name("heat_str")
    bookTypeAdapter.toJson(writer, value.heatStr)
    writer.name("chapter_count")
    bookTypeAdapter.toJson(writer, value.chapterCount)
    writer.name("category")
    bookTypeAdapter.toJson(writer, value.category)
    writer.name("complete_state")
    bookTypeAdapter.toJson(writer, value.completeState)
    writer.name("ext")
    extAdapter.toJson(writer, value.ext)
    writer.name("tag_list")
    tagListAdapter.toJson(writer, value.tagList)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BookLibraryChildModel)"
}
