/*
 * Converts UpdateInfo to and from JSON and tracks whether force_update was read, so that the
 * Kotlin default for isForce can apply when it was not. Reading fills locals by key. It then calls
 * the primary constructor directly or, when force_update was absent, calls the synthetic defaults
 * constructor through reflection with a bit mask that says which parameters to default. That
 * constructor is looked up lazily and cached in a volatile field shared across calls.
 */
package com.brirarix.reader.config.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf(
        "force_update",
        "latest_version",
        "support_version",
        "update_title",
        "update_content",
        "download_url"
    ))
    /**
     * A primitive int adapter; a JSON null for force_update yields null from it, and fromJson
     * turns that into an error.
     */
    private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter<kotlin.Int>(
        Int::class.javaPrimitiveType!!, emptySet(),
        "isForce"
    )
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter<kotlin.String?>(
        kotlin.String::class.java, emptySet(),
        "latestVer"
    )
    /**
     * Volatile so that a constructor cached by one thread is seen by the others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateInfo>? = null

    override fun fromJson(reader: JsonReader): UpdateInfo {
        var isForce = 0
        reader.beginObject()
        // Bit i set means parameter i still needs its default; starting at -1 marks every
        // parameter, and only bit 0 (isForce) is ever cleared.
        var mask = -1
        var latestVer: String? = null
        var minSupportVer: String? = null
        var title: String? = null
        var message: String? = null
        var downloadUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isForce = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isForce", "force_update",
                            reader
                        )
                    // Clears bit 0: -1 and -2 gives -2, which records that isForce was supplied.
                    mask = mask and -2
                }

                1 -> latestVer = this.nullableStringAdapter.fromJson(reader)
                2 -> minSupportVer = this.nullableStringAdapter.fromJson(reader)
                3 -> title = this.nullableStringAdapter.fromJson(reader)
                4 -> message = this.nullableStringAdapter.fromJson(reader)
                5 -> downloadUrl = this.nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // A mask of -2 means the one defaultable parameter was supplied, so the ordinary
        // constructor is enough; the nullable strings are passed as read, or null if they were
        // absent.
        return if (mask == -2) {
            UpdateInfo(isForce, latestVer, minSupportVer, title, message, downloadUrl)
        } else {
            // Defaults constructor is looked up once and cached
            val localConstructor: Constructor<UpdateInfo> = this.constructorRef
                ?: UpdateInfo::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    kotlin.String::class.java,
                    kotlin.String::class.java, kotlin.String::class.java,
                    kotlin.String::class.java, kotlin.String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // For example, {"latest_version":"2.0"} leaves mask at -1 and lands here: isForce goes
            // in as 0 with bit 0 set, so the constructor substitutes the declared default, and the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                isForce, latestVer, minSupportVer, title, message, downloadUrl,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every property is written, isForce included, so a round trip always carries
            // force_update and reads back through the direct constructor path.
            writer.beginObject()
            writer.name("force_update")
            this.intAdapter.toJson(writer, value.isForce)
            writer.name("latest_version")
            this.nullableStringAdapter.toJson(writer, value.latestVer)
            writer.name("support_version")
            this.nullableStringAdapter.toJson(writer, value.minSupportVer)
            writer.name("update_title")
            this.nullableStringAdapter.toJson(writer, value.title)
            writer.name("update_content")
            this.nullableStringAdapter.toJson(writer, value.message)
            writer.name("download_url")
            this.nullableStringAdapter.toJson(writer, value.downloadUrl)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(32) { append("GeneratedJsonAdapter(").append("UpdateInfo").append(')') }
    }
}
