/*
 * Reads and writes UserAccountInfo as a JSON object with "coin_amount" and "cash_amount". Both
 * values pass through one non-null String adapter. A JSON null throws while the member is being
 * read, and a missing member throws after the object closes; both errors name the property and its
 * JSON key.
 */
package com.brirarix.reader.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class UserAccountInfoJsonAdapter constructor(
  moshi: Moshi
) : JsonAdapter<UserAccountInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("coin_amount", "cash_amount")

  private val coinAmountAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "coinAmount")

  override fun fromJson(reader: JsonReader): UserAccountInfo {
    var coinAmount: String? = null
    var cashAmount: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names not in options are skipped, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          coinAmount = coinAmountAdapter.fromJson(reader) ?: throw unexpectedNull("coinAmount",
              "coin_amount", reader)
        }
        1 -> {
          cashAmount = coinAmountAdapter.fromJson(reader) ?: throw unexpectedNull("cashAmount",
              "cash_amount", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserAccountInfo(
        coinAmount = coinAmount ?: throw missingProperty("coinAmount", "coin_amount", reader),
        cashAmount = cashAmount ?: throw missingProperty("cashAmount", "cash_amount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserAccountInfo?) {
    // A null value is rejected rather than written as JSON null; callers who need that must wrap
    // the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coin_amount")
    coinAmountAdapter.toJson(writer, value.coinAmount)
    writer.name("cash_amount")
    coinAmountAdapter.toJson(writer, value.cashAmount)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(UserAccountInfo)") }
}
