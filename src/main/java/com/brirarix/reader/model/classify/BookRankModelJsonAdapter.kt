/*
 * Converts BookRankModel to and from JSON with Moshi: an id, a name and a list of
 * BookRankPageModel under item. fromJson requires id and name, rejects null for any of the three
 * keys, and tracks in a bit mask whether item was read. Without item, a cached reflective
 * default-argument constructor supplies an empty list. toJson writes the three keys in a fixed
 * order.
 */
package com.brirarix.reader.model.classify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookRankModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookRankModel>() {

    /**
     * The position in this list is the index that selectName returns, matching the when branches 0
     * to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "item"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )
    private val listOfBookRankPageModelAdapter: JsonAdapter<List<BookRankPageModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BookRankPageModel::class.java),
            emptySet(), "item"
        )

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("BookRankModel")
        append(')')
    }

    @Volatile
    private var constructorRef: Constructor<BookRankModel>? = null

    override fun fromJson(reader: JsonReader): BookRankModel {
        reader.beginObject()
        // Only bit 2 (value 4) matters here, since item is the third constructor parameter and the
        // only one with a default.
        var maskBuilder = 0xFFFFFFFF.toInt()
        var idValue: Int? = null
        var nameValue: String? = null
        var itemValue: List<BookRankPageModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id and name are checked for null when each key is read, and checked for absence
                // after the loop.
                0 -> idValue =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> nameValue =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> {
                    itemValue = listOfBookRankPageModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("item", "item", reader)
                    // The bit is cleared only after a non-null item list, which is why the cast on
                    // the fast path is sound.
                    maskBuilder = maskBuilder and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    reader.skipName();reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":3,"name":"x","item":[]} gives 0xFFFFFFFB and uses the normal
        // constructor with the empty parsed list.
        if (maskBuilder == 0xFFFFFFFB.toInt()) {
            return BookRankModel(
                id = idValue ?: throw Util.missingProperty("id", "id", reader),
                name = nameValue ?: throw Util.missingProperty("name", "name", reader),
                item = itemValue as List<BookRankPageModel>
            )
        }
        // For example, {"id":3,"name":"x"} keeps the mask at 0xFFFFFFFF and reaches this path. The
        // synthetic constructor adds an Int mask parameter and a marker parameter, and the lookup
        // is cached after its first use.
        val localConstructor: Constructor<BookRankModel> = constructorRef
            ?: BookRankModel::class.java.getDeclaredConstructor(
                Int::class.java,
                String::class.java,
                List::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passing null for item with bit 2 set makes the constructor use Collections.emptyList(),
        // and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            idValue ?: throw Util.missingProperty(
                "id", "id", reader
            ),
            nameValue ?: throw Util.missingProperty(
                "name", "name", reader
            ),
            itemValue,
            maskBuilder,
            null
        )
    }

    /**
     * item is always written, even when it is an empty list, so reading the output back clears bit
     * 2 and takes the normal constructor.
     */
    override fun toJson(writer: JsonWriter, value_: BookRankModel?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("item")
        listOfBookRankPageModelAdapter.toJson(writer, value_.item)
        writer.endObject()
    }
}
