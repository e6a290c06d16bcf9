/*
 * Converts UserThirdInfo to and from a JSON object in which all five keys are required. Reading
 * stores each matched value in a nullable local. It fails when a key holds null, or, after the
 * object closes, when a key never appeared. Writing emits the five keys in a fixed order.
 */
package com.brirarix.reader.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class UserThirdInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserThirdInfo>() {

    /**
     * selectName returns the index of a name in this list; for example, "create_at" gives 4, and
     * other keys give -1.
     */
    private val options: Options = Options.of("uid", "platform", "nickname", "avatar", "create_at")

    /**
     * Shared by the four string keys uid, platform, nickname and avatar.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uid")

    /**
     * Reads create_at into createTime; the JSON key and the property name differ.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "createTime")

    override fun fromJson(reader: JsonReader): UserThirdInfo {
        var uid: String? = null
        var platform: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var createTime: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a null value fails immediately with unexpectedNull,
                    // before the rest of the object is read.
                    uid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uid", "uid",
                        reader)
                }
                1 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw unexpectedNull("platform", "platform",
                        reader)
                }
                2 -> {
                    nickname = stringAdapter.fromJson(reader) ?: throw unexpectedNull("nickname", "nickname", reader)
                }
                3 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw unexpectedNull("avatar", "avatar",
                        reader)
                }
                4 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("createTime", "create_at", reader)
                }
                -1 -> {
                    // An unmatched name stays unread after selectName, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty, naming the property and its JSON key,
        // for example createTime and create_at.
        return UserThirdInfo(
            uid = uid ?: throw missingProperty("uid", "uid", reader),
            platform = platform ?: throw missingProperty("platform", "platform", reader),
            nickname = nickname ?: throw missingProperty("nickname", "nickname", reader),
            avatar = avatar ?: throw missingProperty("avatar", "avatar", reader),
            createTime = createTime ?: throw missingProperty("createTime", "create_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserThirdInfo?) {
        // Null input throws; callers must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value.uid)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("create_at")
        longAdapter.toJson(writer, value.createTime)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 equals the result's length: 21 + 13 + 1.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("UserThirdInfo").append(')')
        }
    }
}
