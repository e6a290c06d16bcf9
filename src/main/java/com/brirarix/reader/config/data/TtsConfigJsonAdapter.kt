/*
 * Decodes and encodes TtsConfig and requires all three string fields to be present and non-null.
 * fromJson collects values by key through one shared String adapter. It throws at once on an
 * explicit JSON null and, after the object ends, throws for the first missing key in app_id,
 * app_secret, api_key order. toJson writes the three names in that same order and rejects a null
 * value.
 */
package com.brirarix.reader.config.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TtsConfigJsonAdapter(moshi: Moshi) : JsonAdapter<TtsConfig?>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<kotlin.String>

    init {
        // The order of these names fixes the case numbers 0 to 2 used in fromJson.
        this.options = JsonReader.Options.of(*arrayOf("app_id", "app_secret", "api_key"))
        this.stringAdapter =
            moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "appId")
    }

    override fun fromJson(reader: JsonReader): TtsConfig {
        var appId: kotlin.String? = null
        var appSecret: kotlin.String? = null
        var apiKey: kotlin.String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    appId = this.stringAdapter.fromJson(reader)
                    // An explicit null fails immediately, naming both the Kotlin property and the
                    // JSON key, because the property type cannot hold null.
                    if (appId == null) {
                        throw Util.unexpectedNull(
                            "appId", "app_id",
                            reader
                        )
                    }
                }

                1 -> {
                    appSecret = this.stringAdapter.fromJson(reader)
                    if (appSecret == null) {
                        throw Util.unexpectedNull(
                            "appSecret", "app_secret",
                            reader
                        )
                    }
                }

                2 -> {
                    apiKey = this.stringAdapter.fromJson(reader)
                    if (apiKey == null) {
                        throw Util.unexpectedNull(
                            "apiKey", "api_key",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Unrecognized keys are skipped, so extra fields in the object do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The checks run in declaration order, so an object with only api_key reports app_id as
        // missing, not app_secret.
        if (appId == null) {
            throw Util.missingProperty(
                "appId", "app_id", reader
            )
        } else if (appSecret == null) {
            throw Util.missingProperty(
                "appSecret", "app_secret", reader
            )
        } else if (apiKey == null) {
            throw Util.missingProperty(
                "apiKey", "api_key", reader
            )
        } else {
            // Smart casts from the null checks above let the nullable locals be passed as non-null
            // constructor arguments.
            return TtsConfig(appId, appSecret, apiKey)
        }
    }

    override fun toJson(writer: JsonWriter, value: TtsConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // All three properties are always written, which matches the reader's requirement that
            // each key be present.
            writer.beginObject()
            writer.name("app_id")
            this.stringAdapter.toJson(writer, value.appId)
            writer.name("app_secret")
            this.stringAdapter.toJson(writer, value.appSecret)
            writer.name("api_key")
            this.stringAdapter.toJson(writer, value.apiKey)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(31) { append("GeneratedJsonAdapter(").append("TtsConfig").append(')') }
    }
}
