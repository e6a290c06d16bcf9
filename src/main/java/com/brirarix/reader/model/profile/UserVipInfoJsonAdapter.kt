/*
 * Converts UserVipInfo to and from a JSON object whose only recognised key is expire_time.
 * fromJson matches each key against options and reads the value through the Long adapter from
 * Moshi. It builds the model after the object closes, and toJson writes the same single key back.
 */
package com.brirarix.reader.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserVipInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserVipInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("expire_time")

    private val expireTimeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "expireTime")

    override fun fromJson(reader: JsonReader): UserVipInfo {
        var expireTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a null value fails here, while an absent key fails below at
                // construction. A repeated key keeps its last value.
                0 -> expireTime = expireTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireTime", "expire_time", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserVipInfo(
            expireTime = expireTime ?: throw Util.missingProperty("expireTime", "expire_time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserVipInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expire_time")
        expireTimeAdapter.toJson(writer, value_.expireTime)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of GeneratedJsonAdapter(UserVipInfo): 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UserVipInfo").append(')')
    }
}
