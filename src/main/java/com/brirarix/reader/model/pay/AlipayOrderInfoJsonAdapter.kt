/*
 * Reads and writes AlipayOrderInfo JSON keyed by "order_info", skipping any other key. Bit 0 of
 * mask0 records whether that key appeared: if it did, the plain constructor is used, and otherwise
 * a cached synthetic constructor applies the declared default.
 */
package com.brirarix.reader.model.pay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class AlipayOrderInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlipayOrderInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("order_info")

  private val orderInfoAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "orderInfo")

  @Volatile
  private var constructorRef: Constructor<AlipayOrderInfo>? = null

  override fun fromJson(reader: JsonReader): AlipayOrderInfo {
    var orderInfo: String? = null
    // Example: {"order_info":null} clears bit 0, giving 0xfffffffe, and builds directly with null.
    // {} keeps -1, and the default, also null, comes from the data class.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // No null check here, since orderInfo is a nullable String.
          orderInfo = orderInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AlipayOrderInfo(
          orderInfo = orderInfo
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: AlipayOrderInfo::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          orderInfo,
          mask0,
          null
      )
    }
  }

  /**
   * Throws for a null value, while a null orderInfo is passed to orderInfoAdapter unchanged.
   */
  override fun toJson(writer: JsonWriter, value: AlipayOrderInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_info")
    orderInfoAdapter.toJson(writer, value.orderInfo)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AlipayOrderInfo)"
}
