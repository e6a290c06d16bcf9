/*
 * Reads and writes DeviceLoginInfo as a JSON object with "device" and "login_at", both mandatory.
 * fromJson collects each field into a nullable local while walking the object and builds the
 * instance only after endObject, so the order of fields in the input does not matter. A JSON null
 * for either field fails at once, while a field that never appears fails only after the object
 * closes.
 */
package com.brirarix.reader.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class DeviceLoginInfoJsonAdapter constructor(
  moshi: Moshi
) : JsonAdapter<DeviceLoginInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device", "login_at")

  private val deviceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "device")

  private val loginAtAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "loginAt")

  override fun fromJson(reader: JsonReader): DeviceLoginInfo {
    var device: String? = null
    var loginAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the order given to options: 0 is "device", 1 is "login_at", and -1 is
      // any name not in that list.
      when (reader.selectName(options)) {
        0 -> {
          device = deviceAdapter.fromJson(reader) ?: throw unexpectedNull("device", "device", reader)
        }
        1 -> {
          loginAt = loginAtAdapter.fromJson(reader) ?: throw unexpectedNull("loginAt", "login_at",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A key given twice keeps its last value, because each match overwrites the local.
    reader.endObject()
    return DeviceLoginInfo(
        device = device ?: throw missingProperty("device", "device", reader),
        loginAt = loginAt ?: throw missingProperty("loginAt", "login_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceLoginInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device")
    deviceAdapter.toJson(writer, value.device)
    writer.name("login_at")
    loginAtAdapter.toJson(writer, value.loginAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(DeviceLoginInfo)") }
}
