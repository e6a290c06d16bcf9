/*
 * Converts DownloadInfo to and from a JSON object with the keys url, file_id, file_name and
 * pre_url. While reading, a bit mask records which of the four keys appeared. If all four
 * appeared, the object is built through the primary constructor. Otherwise Kotlin's
 * default-argument constructor is found by reflection, cached, and used, so that absent properties
 * take their declared defaults. Writing emits the four keys in a fixed order, and unknown keys are
 * skipped when reading.
 */
package com.brirarix.reader.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class DownloadInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadInfo>() {
    /**
     * The key order here fixes the indexes that selectName returns in fromJson: 0 is url, 1 is
     * file_id, 2 is file_name and 3 is pre_url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "file_id",
        "file_name", "pre_url")

    /**
     * Shared by url, file_name and pre_url.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "fileId")

    /**
     * Filled lazily on the first read that lacks a key; concurrent first reads may each do the
     * reflective lookup, and either result is stored.
     */
    @Volatile
    private var constructor: Constructor<DownloadInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DownloadInfo)"

    override fun fromJson(reader: JsonReader): DownloadInfo {
        var fileId: Int? = 0
        var url: String? = null
        var fileName: String? = null
        var preUrl: String? = null
        // Starts with every bit set, and each key found clears its bit (bit 0 for url up to bit 3
        // for pre_url), so a bit still set marks a property that should take its default.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    url = this.stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // An explicit null for file_id fails here, while a missing file_id leaves bit
                    // 1 set and falls through to the default.
                    fileId = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("fileId",
                        "file_id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    fileName = this.stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    preUrl = this.stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Keys outside options are dropped together with their values, so extra fields
                    // in the payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when bits 0 to 3 are all cleared, which means all four keys appeared.
        return if (mask == 0xfffffff0.toInt()) {
            DownloadInfo(
                url = url,
                fileId = fileId!!,
                fileName = fileName,
                preUrl = preUrl
            )
        } else {
            // Example: with only url and file_id read, mask is 0xfffffffc, so the set bits 2 and 3
            // tell this constructor to use the defaults for fileName and preUrl.
            val localConstructor: Constructor<DownloadInfo> =
                this.constructor ?: DownloadInfo::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER)!!.also { this.constructor = it }

            // The trailing null fills the marker parameter that follows the mask.
            localConstructor.newInstance(
                url,
                fileId,
                fileName,
                preUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DownloadInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("file_id")
        this.intAdapter.toJson(writer, value.fileId)

        writer.name("file_name")
        this.stringAdapter.toJson(writer, value.fileName)
        writer.name("pre_url")
        this.stringAdapter.toJson(writer, value.preUrl)
        writer.endObject()
    }
}
