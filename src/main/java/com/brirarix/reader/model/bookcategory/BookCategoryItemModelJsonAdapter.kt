/*
 * Converts between a five-key JSON object and BookCategoryItemModel with Moshi. fromJson walks the
 * object key by key, hands each value to an int, string or tag adapter, and builds the model only
 * after the object closes. toJson writes the same five keys in a fixed order. The tag adapter is
 * fetched from the given Moshi at construction, so that Moshi must be able to supply one for
 * BookCategoryItemTagModel.
 */
package com.brirarix.reader.model.bookcategory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class BookCategoryItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookCategoryItemModel>() {

    /**
     * selectName returns a key's position in this list, and -1 for an unknown key, so the order
     * here must match the when branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "pic", "color", "url"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    /**
     * This single string adapter serves name, pic and color alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    private val tagAdapter: JsonAdapter<BookCategoryItemTagModel> = moshi.adapter(
        BookCategoryItemTagModel::class.java,
        emptySet(),
        "url"
    )

    override fun fromJson(reader: JsonReader): BookCategoryItemModel? {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var pic: String? = null
        var color: String? = null
        var url: BookCategoryItemTagModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key throws at once rather than storing null; for example,
                // {"id":null} fails here.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )

                2 -> pic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pic",
                    "pic",
                    reader
                )

                3 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "color",
                    "color",
                    reader
                )

                4 -> url = tagAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url",
                    "url",
                    reader
                )

                -1 -> {
                    // Unknown keys are skipped name first, then value, so extra fields in the JSON
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the five keys never seen throws missingProperty here; if a key appears twice, the
        // later value wins because each branch overwrites its local.
        return BookCategoryItemModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            pic = pic ?: throw Util.missingProperty("pic", "pic", reader),
            color = color ?: throw Util.missingProperty("color", "color", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BookCategoryItemModel?) {
        if (value == null) {
            // A null model is rejected; writing a nullable value requires the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("pic")
        stringAdapter.toJson(writer, value.pic)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("url")
        tagAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * The capacity of 43 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(BookCategoryItemModel)")
    }
}
