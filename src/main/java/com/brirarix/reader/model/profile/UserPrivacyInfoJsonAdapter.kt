/*
 * Converts UserPrivacyInfo to and from a JSON object. Only user and phone are required.
 * device_list and auth_list are decoded through parameterized list adapters and stay null when
 * missing or null. Required keys are validated after the object is fully read, so key order in the
 * input does not matter.
 */
package com.brirarix.reader.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * @see UserPrivacyInfo
 */
class UserPrivacyInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserPrivacyInfo>() {

    /**
     * The indexes 0 to 3 that selectName returns follow this order and select the branches in
     * fromJson.
     */
    private val options: Options = Options.of("user", "phone", "device_list", "auth_list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userId")

    /**
     * Types.newParameterizedType builds List<DeviceLoginInfo>, so Moshi can find an adapter for
     * the list's element type.
     */
    private val nullableListOfDeviceLoginInfoAdapter: JsonAdapter<List<DeviceLoginInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DeviceLoginInfo::class.java),
        emptySet(), "deviceList")

    private val nullableListOfUserThirdInfoAdapter: JsonAdapter<List<UserThirdInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserThirdInfo::class.java),
            emptySet(), "oauthList")

    override fun fromJson(reader: JsonReader): UserPrivacyInfo {
        var userId: String? = null
        var phone: String? = null
        var deviceList: List<DeviceLoginInfo>? = null
        var oauthList: List<UserThirdInfo>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user",
                        reader)
                }
                1 -> {
                    phone = stringAdapter.fromJson(reader) ?: throw unexpectedNull("phone", "phone",
                        reader)
                }
                // Lists are optional: a null or absent value leaves the property null rather than
                // throwing.
                2 -> deviceList = nullableListOfDeviceLoginInfoAdapter.fromJson(reader)
                3 -> oauthList = nullableListOfUserThirdInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped name first, then value, since selectName leaves an
                    // unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing user or phone key throws missingProperty here; for example, {"user":"a"} fails
        // on phone.
        return UserPrivacyInfo(
            userId = userId ?: throw missingProperty("userId", "user", reader),
            phone = phone ?: throw missingProperty("phone", "phone", reader),
            deviceList = deviceList,
            oauthList = oauthList
        )
    }

    override fun toJson(writer: JsonWriter, value: UserPrivacyInfo?) {
        // Null input is rejected outright; wrap this adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        stringAdapter.toJson(writer, value.userId)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("device_list")
        nullableListOfDeviceLoginInfoAdapter.toJson(writer, value.deviceList)
        writer.name("auth_list")
        nullableListOfUserThirdInfoAdapter.toJson(writer, value.oauthList)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 is the exact length of the result: 21 + 15 + 1 characters.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("UserPrivacyInfo").append(')')
        }
    }
}
