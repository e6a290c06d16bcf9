/*
 * Converts WithdrawalAuth to and from a JSON object with the keys nickname, uid and type. Every
 * field is an optional string, so fromJson never throws for a missing or null field. Any valid
 * object, including {}, yields a WithdrawalAuth, and unknown keys are skipped.
 */
package com.brirarix.reader.pay.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WithdrawalAuthJsonAdapter(moshi: Moshi) : JsonAdapter<WithdrawalAuth>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("nickname", "uid", "type")

    /**
     * One nullable string adapter serves all three fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nickname")

    /**
     * 21 characters for the prefix plus 14 for "WithdrawalAuth" plus 1 for ")" gives 36.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("WithdrawalAuth")
        append(')')
    }

    override fun fromJson(reader: JsonReader): WithdrawalAuth? {
        var nickname: String? = null
        var uid: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON null and an absent key both leave the field null. If a key repeats, the
                // later value overwrites the earlier one.
                0 -> nickname = nullableStringAdapter.fromJson(reader)
                1 -> uid = nullableStringAdapter.fromJson(reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an object is always constructed once the JSON object has been
        // fully read.
        return WithdrawalAuth(
            nickname = nickname,
            uid = uid,
            type = type
        )
    }

    /**
     * Null cannot be written directly. All three keys are always written, even when their values
     * are null.
     */
    override fun toJson(writer: JsonWriter, value_: WithdrawalAuth?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value_.uid)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
