/*
 * Converts WithdrawalInfo to and from JSON objects through Moshi. Each value goes to a per-type
 * adapter that is taken from the Moshi instance once, at construction. In fromJson, the position
 * of a key in options picks the branch that stores its value. Reading accepts keys in any order,
 * skips unknown keys and leaves absent nullable fields null, and only level_id must appear with a
 * value. Writing puts out the eight keys in one fixed order.
 */
package com.brirarix.reader.pay.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WithdrawalInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WithdrawalInfo>() {

    /**
     * The index order here is the contract with fromJson: selectName returns 0 for level_id
     * through 7 for auth_list, so reordering these keys without renumbering the branches would
     * store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("level_id", "product_id", "type", "price", "need_new", "read_time", "sign_day", "auth_list")

    /**
     * This uses the primitive int type because levelId is the only non-null field, while signDay
     * below uses the boxed type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "levelId")

    /**
     * A single String adapter serves product_id, type and price.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productId")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "needNew")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "readTime")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "signDay")

    @Suppress("UNCHECKED_CAST")
    private val listAdapter: JsonAdapter<List<WithdrawalAuth>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, WithdrawalAuth::class.java),
        emptySet(), "authList"
    )

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("WithdrawalInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): WithdrawalInfo {
        // Each local starts as null so that, after the loop, null means the key was absent or held
        // null; a repeated key overwrites the earlier value.
        var levelId: Int? = null
        var productId: String? = null
        var type: String? = null
        var price: String? = null
        var needNew: Boolean? = null
        var readTime: Long? = null
        var signDay: Int? = null
        var authList: List<WithdrawalAuth>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A level_id that is present but null raises an unexpected-null error, which
                    // is separate from the missing-key error raised below.
                    levelId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("levelId", "level_id", reader)
                }

                1 -> productId = stringAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                3 -> price = stringAdapter.fromJson(reader)
                4 -> needNew = booleanAdapter.fromJson(reader)
                5 -> readTime = longAdapter.fromJson(reader)
                6 -> signDay = integerAdapter.fromJson(reader)
                7 -> authList = listAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object holding only product_id fails here on levelId, while an object
        // holding only level_id builds a result with every other field null.
        return WithdrawalInfo(
            levelId = levelId ?: throw Util.missingProperty("levelId", "level_id", reader),
            productId = productId,
            type = type,
            price = price,
            needNew = needNew,
            readTime = readTime,
            signDay = signDay,
            authList = authList
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WithdrawalInfo?
    ) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("level_id")
        intAdapter.toJson(writer, value_.levelId)
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("need_new")
        booleanAdapter.toJson(writer, value_.needNew)
        writer.name("read_time")
        longAdapter.toJson(writer, value_.readTime)
        writer.name("sign_day")
        integerAdapter.toJson(writer, value_.signDay)
        writer.name("auth_list")
        listAdapter.toJson(writer, value_.authList)
        writer.endObject()
    }
}
