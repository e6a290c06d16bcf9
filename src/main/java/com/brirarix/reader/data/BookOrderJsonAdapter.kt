/*
 * Converts BookOrder to and from JSON with Moshi, handing action to a String adapter and each
 * nested object to the adapter Moshi supplies for its type. fromJson clears one mask0 bit per
 * known key and skips the rest; no field here is checked for null. With all four keys present it
 * calls the primary constructor; otherwise it calls the synthetic defaults constructor through
 * reflection. toJson writes all four keys in a fixed order.
 */
package com.brirarix.reader.data

import com.anythink.basead.util.SmallUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BookOrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookOrder>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "fee_info", "book_info",
            "download_info")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "action")

    /**
     * These child adapters are looked up once, when this adapter is built.
     */
    private val nullableFeeInfoAdapter: JsonAdapter<FeeInfo?> = moshi.adapter(FeeInfo::class.java, emptySet(),
            "feeInfo")

    private val nullableBookInfoAdapter: JsonAdapter<BookInfo?> = moshi.adapter(BookInfo::class.java,
            emptySet(), "bookInfo")

    private val nullableDownloadInfoAdapter: JsonAdapter<DownloadInfo?> =
            moshi.adapter(DownloadInfo::class.java, emptySet(), "downloadInfo")

    /**
     * Cached after the first lookup; if two threads race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorCache: Constructor<BookOrder>? = null

    override fun fromJson(reader: JsonReader): BookOrder {
        reader.beginObject()
        var action: String? = null
        var feeInfo: FeeInfo? = null
        var bookInfo: BookInfo? = null
        var downloadInfo: DownloadInfo? = null
        // Bits 0 to 3 track action, fee_info, book_info and download_info. Example: with only
        // action and book_info present, -1 & ~1 & ~4 gives -6, so fee and download info keep their
        // null defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    action = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // An explicit null still clears the bit, which gives the same result as the
                    // default.
                    feeInfo = nullableFeeInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    bookInfo = nullableBookInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    downloadInfo = nullableDownloadInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // 0xf.inv() is -16, meaning all four keys were read.
        if (mask0 == 0xf.inv()) {
            return BookOrder(
                action = action,
                feeInfo = feeInfo,
                bookInfo = bookInfo,
                downloadInfo = downloadInfo
            )
        } else {
            // The parameter types must match the fields in order, followed by the Int mask and the
            // marker, or getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BookOrder> =
                    this.constructorCache ?: BookOrder::class.java.getDeclaredConstructor(String::class.java, FeeInfo::class.java, BookInfo::class.java, DownloadInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            return localConstructor.newInstance(
                action,
                feeInfo,
                bookInfo,
                downloadInfo,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookOrder?) {
        // A null top-level value is refused; use nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("fee_info")
        nullableFeeInfoAdapter.toJson(writer, value_.feeInfo)
        writer.name("book_info")
        nullableBookInfoAdapter.toJson(writer, value_.bookInfo)
        writer.name("download_info")
        nullableDownloadInfoAdapter.toJson(writer, value_.downloadInfo)
        writer.endObject()
    }

    override fun toString(): String = SmallUtils.presizedString(31, "GeneratedJsonAdapter(BookOrder)", "toString(...)")
}
