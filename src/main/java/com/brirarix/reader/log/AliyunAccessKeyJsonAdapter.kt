/*
 * Converts AliyunAccessKey to and from a JSON object with five snake_case keys. fromJson reads the
 * object once, storing each known value in a local and skipping unknown keys, then checks the two
 * required strings and builds the result. A bitmask records whether expiration_timestamp was
 * present, which decides between the primary constructor and a cached reflective one that applies
 * the class default.
 */
package com.brirarix.reader.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class AliyunAccessKeyJsonAdapter(moshi: Moshi) : JsonAdapter<AliyunAccessKey>() {
    /**
     * Index order here is what selectName returns, so branches 0 to 4 in fromJson must stay in
     * this order.
     */
    private val options = JsonReader.Options.of(
        "expiration_time",
        "expiration_timestamp",
        "access_key_id",
        "access_key_secret",
        "security_token",
    )

    /**
     * Only three delegate adapters exist: this nullable String one also serves securityToken, and
     * the non-null String one below also serves accessKeySecret.
     */
    private val expirationTimeAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "expirationTime")

    private val expirationTimestampAdapter =
        moshi.adapter<Long>(Long::class.java, emptySet(), "expirationTimestamp")

    private val accessKeyIdAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "accessKeyId")

    /**
     * Filled on first use of the default-parameter path so the reflective lookup is not repeated;
     * volatile makes a stored value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<AliyunAccessKey>? = null

    override fun toString() = "GeneratedJsonAdapter(${"AliyunAccessKey"})"

    override fun fromJson(reader: JsonReader): AliyunAccessKey? {
        var expirationTime: String? = null
        var expirationTimestamp: Long = -1
        var accessKeyId: String? = null
        var accessKeySecret: String? = null
        var securityToken: String? = null
        // All bits set means every defaulted parameter is still absent; only bit 1, for
        // expirationTimestamp, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    expirationTime = expirationTimeAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit JSON null is rejected here because the Kotlin property is a
                    // non-null Long, unlike expiration_time, which accepts null.
                    expirationTimestamp = expirationTimestampAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "expirationTimestamp",
                            "expiration_timestamp",
                            reader,
                        )
                    // Clearing bit 1 marks the timestamp as supplied; for example -1 and
                    // 0xFFFFFFFD gives 0xFFFFFFFD, the value the check after the loop looks for.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    accessKeyId = accessKeyIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accessKeyId",
                        "access_key_id",
                        reader,
                    )
                }
                3 -> {
                    accessKeySecret = accessKeyIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accessKeySecret",
                        "access_key_secret",
                        reader,
                    )
                }
                4 -> {
                    securityToken = expirationTimeAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returned -1 for an unknown key, so both its name and its whole
                    // value are consumed to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required strings are checked only after the object ends, so an absent access_key_id or
        // access_key_secret throws missingProperty rather than a null error.
        if (mask0 == 0xFFFFFFFD.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return AliyunAccessKey(
                expirationTime = expirationTime,
                expirationTimestamp = expirationTimestamp,
                accessKeyId = accessKeyId ?: throw Util.missingProperty(
                    "accessKeyId",
                    "access_key_id",
                    reader,
                ),
                accessKeySecret = accessKeySecret ?: throw Util.missingProperty(
                    "accessKeySecret",
                    "access_key_secret",
                    reader,
                ),
                securityToken = securityToken,
            )
        }
        // Reached when expiration_timestamp was absent: the synthetic constructor takes the five
        // values, the mask and a marker, and substitutes -1L for the timestamp because bit 1 is
        // still set.
        @Suppress("NO_REFLECTION_IN_CLASS_PATH")
        val localConstructor = this.constructorRef ?: AliyunAccessKey::class.java.getDeclaredConstructor(
            String::class.java,
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            expirationTime,
            expirationTimestamp,
            accessKeyId ?: throw Util.missingProperty(
                "accessKeyId",
                "access_key_id",
                reader,
            ),
            accessKeySecret ?: throw Util.missingProperty(
                "accessKeySecret",
                "access_key_secret",
                reader,
            ),
            securityToken,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AliyunAccessKey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expiration_time")
        expirationTimeAdapter.toJson(writer, value_.expirationTime)
        writer.name("expiration_timestamp")
        expirationTimestampAdapter.toJson(writer, value_.expirationTimestamp)
        writer.name("access_key_id")
        accessKeyIdAdapter.toJson(writer, value_.accessKeyId)
        writer.name("access_key_secret")
        accessKeyIdAdapter.toJson(writer, value_.accessKeySecret)
        writer.name("security_token")
        expirationTimeAdapter.toJson(writer, value_.securityToken)
        writer.endObject()
    }
}
