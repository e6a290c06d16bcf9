/*
 * Converts TagBean to and from a JSON object with "key" and "item" members, passing each value to
 * an adapter taken from Moshi. While reading, a bit mask records which defaulted parameters were
 * supplied. If "item" was present, the constructor is called directly; otherwise a reflected
 * constructor takes the mask and fills in the defaults. Writing emits only key and item, so the
 * three ignored fields are lost on a round trip.
 */
package com.brirarix.reader.data.tag

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TagBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagBean>() {
  /**
   * The indices match the when branches in fromJson: 0 is key and 1 is item.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "item")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val itemsAdapter: JsonAdapter<MutableList<TagItemBean>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, TagItemBean::class.java),
      emptySet(), "item")

  @Volatile
  private var constructorRef: Constructor<TagBean>? = null

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("TagBean").append(')') }

  public override fun fromJson(reader: JsonReader): TagBean {
    var key: String? = null
    var items: MutableList<TagItemBean>? = null
    // With all bits set, every parameter takes its default; bit 1 is cleared once items is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader)
        1 -> {
          items = itemsAdapter.fromJson(reader)
          if (items == null) {
            // An explicit JSON null for item is rejected rather than replaced by the empty
            // default.
            throw Util.unexpectedNull("item", "item", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"key":"a"} leaves mask0 at -1, so the reflected path runs and items becomes an
    // empty list.
    val result = if (mask0 == 0xfffffffd.toInt()) {
      TagBean(
        key = key,
        items = items as MutableList<TagItemBean>
      )
    } else {
      val localConstructorRef = this.constructorRef
          ?: TagBean::class.java.getDeclaredConstructor(String::class.java,
          MutableList::class.java, Boolean::class.javaPrimitiveType, Integer.TYPE,
          Boolean::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructorRef.newInstance(
        key,
        items,
        false,
        0,
        false,
        mask0,
        null
      )
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: TagBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("item")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
