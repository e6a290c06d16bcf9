/*
 * Converts BookCategoryModel to and from a JSON object keyed id, name, style and item, passing
 * each value to a Moshi adapter. fromJson reads the keys in any order into locals and skips
 * unknown ones. It then calls the plain constructor, or, if item was absent, a default-argument
 * constructor found by reflection and cached across calls. toJson writes all four keys in a fixed
 * order.
 */
package com.brirarix.reader.model.bookcategory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookCategoryModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookCategoryModel>() {
    /**
     * selectName returns indexes 0–3 in this order, and the when branches in fromJson rely on
     * that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "style", "item")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val listAdapter: JsonAdapter<List<BookCategoryItemModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, BookCategoryItemModel::class.java), emptySet(), "item")
    @Volatile
    private var constructorRef: Constructor<BookCategoryModel>? = null
    override fun fromJson(reader: JsonReader): BookCategoryModel {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var style: String? = null
        var items: List<BookCategoryItemModel>? = null
        // Starts with every bit set; bit 3 (value 8) marks items, the fourth parameter, as needing
        // its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here, while an absent key throws only after the
                    // loop.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    style = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style", reader)
                }
                3 -> {
                    items = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item", reader)
                    // "item" was present, so its default value is not used
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 3 cleared is -9, so item was read and the plain constructor is enough.
        return if (mask0 == -9) {
            return BookCategoryModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                style = style ?: throw Util.missingProperty("style", "style", reader),
                items = items as List<BookCategoryItemModel>
            )
        } else {
            // Matches the default-argument constructor's signature: the four properties, an int
            // mask, then the marker.
            val localConstructor: Constructor<BookCategoryModel> = this.constructorRef ?: BookCategoryModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java,
                String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // items is null here and bit 3 stays set, so the constructor supplies the default for
            // items.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                style ?: throw Util.missingProperty("style", "style", reader),
                items,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: BookCategoryModel?
    ) {
        if (null == value) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            intAdapter.toJson(writer, value.id)
            writer.name("name")
            stringAdapter.toJson(writer, value.name)
            writer.name("style")
            stringAdapter.toJson(writer, value.style)
            writer.name("item")
            listAdapter.toJson(writer, value.items)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 39 is the exact result length: 21 for the prefix, 17 for the class name, 1 for the
        // parenthesis.
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("BookCategoryModel").append(')')
        return sb.toString()
    }
}
