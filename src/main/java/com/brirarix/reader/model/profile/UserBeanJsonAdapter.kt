/*
 * Converts UserBean to and from a JSON object. Reading matches each key against a fixed option
 * list and keeps values in nullable locals. Required properties are checked only after the object
 * closes, so keys may come in any order. Writing emits every key in a fixed order. Delegate
 * adapters are fetched from Moshi once at construction and reused in both directions.
 */
package com.brirarix.reader.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * @see UserBean
 */
class UserBeanJsonAdapter(moshi: Moshi) : JsonAdapter<UserBean>() {

    /**
     * Each name's position is the index selectName returns, so fromJson's branches depend on this
     * order: "sex" gives 4, and unknown keys give -1.
     */
    private val options: Options = Options.of("user", "nickname",  "avatar",  "phone",  "sex",  "background",  "signature",  "birthday",  "create_at",  "update_at",  "login_at")

    /**
     * One String adapter is shared by all four required string keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userId")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type, so the adapter can yield null for
     * sex.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "sex")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "background")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "createAt")

    override fun fromJson(reader: JsonReader): UserBean {
        // Null here means the key has not been read yet; a repeated key overwrites the earlier
        // value, so the last occurrence wins.
        var userId: String? = null
        var nickName: String? = null
        var avatar: String? = null
        var phone: String? = null
        var sex: Int? = null
        var background: String? = null
        var signature: String? = null
        var birthday: String? = null
        var createAt: Long? = null
        var updateAt: Long? = null
        var loginAt: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A required key that is present but decodes to null fails at once with
                    // unexpectedNull, naming both the property and the JSON key.
                    userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user",
                        reader)
                }
                1 -> {
                    nickName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("nickName", "nickname",
                        reader)
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw unexpectedNull("avatar", "avatar",
                        reader)
                }
                3 -> {
                    phone = stringAdapter.fromJson(reader) ?: throw unexpectedNull("phone", "phone",
                        reader)
                }
                // Optional keys accept null and, if absent, stay null in the result.
                4 -> sex = nullableIntAdapter.fromJson(reader)
                5 -> background = nullableStringAdapter.fromJson(reader)
                6 -> signature = nullableStringAdapter.fromJson(reader)
                7 -> birthday = nullableStringAdapter.fromJson(reader)
                8 -> {
                    createAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("createAt", "create_at",
                        reader)
                }
                9 -> {
                    updateAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("updateAt", "update_at",
                        reader)
                }
                10 -> {
                    loginAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("loginAt", "login_at",
                        reader)
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only here, after the object is read; for example, input
        // without "login_at" throws missingProperty even if all other keys are valid.
        return UserBean(
            userId = userId ?: throw missingProperty("userId", "user", reader),
            nickName = nickName ?: throw missingProperty("nickName", "nickname", reader),
            avatar = avatar ?: throw missingProperty("avatar", "avatar", reader),
            phone = phone ?: throw missingProperty("phone", "phone", reader),
            sex = sex,
            background = background,
            signature = signature,
            birthday = birthday,
            createAt = createAt ?: throw missingProperty("createAt", "create_at", reader),
            updateAt = updateAt ?: throw missingProperty("updateAt", "update_at", reader),
            loginAt = loginAt ?: throw missingProperty("loginAt", "login_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserBean?) {
        // This adapter does not accept a null UserBean; callers that need null output must wrap it
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        stringAdapter.toJson(writer, value.userId)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickName)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        // A null optional value is written as null or dropped, depending on the writer's
        // serializeNulls setting.
        writer.name("sex")
        nullableIntAdapter.toJson(writer, value.sex)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value.background)
        writer.name("signature")
        nullableStringAdapter.toJson(writer, value.signature)
        writer.name("birthday")
        nullableStringAdapter.toJson(writer, value.birthday)
        writer.name("create_at")
        longAdapter.toJson(writer, value.createAt)
        writer.name("update_at")
        longAdapter.toJson(writer, value.updateAt)
        writer.name("login_at")
        longAdapter.toJson(writer, value.loginAt)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 30 is exactly the length of the produced string: 21 + 8 + 1 characters.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("UserBean").append(')')
        }
    }
}
