/*
 * Reads and writes TagItemBean as a JSON object with "id", "name" and "select" members, and one
 * Int adapter serves both numeric fields. fromJson clears one mask bit for each member it finds.
 * Only when all three appear is the constructor called directly; otherwise a reflected constructor
 * receives the mask, and missing members take their declared defaults.
 */
package com.brirarix.reader.data.tag

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TagItemBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagItemBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "select")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<TagItemBean>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TagItemBean").append(')') }

  public override fun fromJson(reader: JsonReader): TagItemBean {
    // Bits 0, 1 and 2 stand for id, name and select; a set bit means that parameter takes its
    // default.
    var mask0 = -1
    // Starting at 0 rather than null gives the reflected call a value it can unbox for the
    // primitive int when id is absent.
    var itemId: Int? = 0
    var itemName: String? = null
    var selected: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          itemId = intAdapter.fromJson(reader)
          if (itemId == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Unlike id and select, a null name is accepted.
          itemName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          selected = intAdapter.fromJson(reader)
          if (selected == null) {
            throw Util.unexpectedNull("select", "select", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has bits 0 to 2 cleared, so all three members were present. Example: {"id":3}
    // leaves 0xfffffffe, so name becomes null and select becomes 0.
    val result = if (mask0 == 0xfffffff8.toInt()) {
      TagItemBean(
        itemId = itemId!!,
        itemName = itemName,
        selected = selected!!
      )
    } else {
      // The reflected constructor is looked up on first need and then reused from the volatile
      // field.
      val localConstructorRef = this.constructorRef
          ?: TagItemBean::class.java.getDeclaredConstructor(Integer.TYPE, String::class.java,
          Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructorRef.newInstance(
        itemId,
        itemName,
        selected,
        mask0,
        null
      )
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: TagItemBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.itemId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.itemName)
    writer.name("select")
    intAdapter.toJson(writer, value_.selected)
    writer.endObject()
  }
}
