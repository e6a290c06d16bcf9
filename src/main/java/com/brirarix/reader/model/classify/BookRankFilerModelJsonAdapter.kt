/*
 * Converts BookRankFilerModel to and from JSON with Moshi, passing each field to an int, string or
 * list adapter that is built once at construction. fromJson matches keys through options and
 * collects the values in nullable locals. It also records in a bit mask whether filter_arr
 * appeared, and that mask chooses between the plain constructor and a cached reflective one that
 * fills in the default. toJson writes all five keys in a fixed order.
 */
package com.brirarix.reader.model.classify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookRankFilerModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookRankFilerModel>() {

    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, so 0 is id
     * and 4 is filter_arr. Reordering these names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "val", "one_word", "filter_arr"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )
    /**
     * For each nested entry, the list adapter resolves back to this same model type, so the
     * nesting depth of filter_arr in the JSON drives the recursion depth of fromJson.
     */
    private val listOfBookRankFilerModelAdapter: JsonAdapter<List<BookRankFilerModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BookRankFilerModel::class.java),
            emptySet(), "filter_arr"
        )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("BookRankFilerModel")
        append(')')
    }

    @Volatile
    private var constructorRef: Constructor<BookRankFilerModel>? = null

    override fun fromJson(reader: JsonReader): BookRankFilerModel {
        reader.beginObject()
        // Every bit starts set, which tells the default-argument constructor to use the default
        // for each defaulted parameter. Only bit 4 (value 16, the fifth parameter filter_arr) is
        // ever cleared, and only when filter_arr is read.
        var maskBuilder = 0xFFFFFFFF.toInt()
        var idValue: Int? = null
        var nameValue: String? = null
        var innerValValue: String? = null
        var oneWordValue: String? = null
        var filterArrValue: List<BookRankFilerModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id, name, val or one_word throws at once, while a missing key is
                // caught only after the loop.
                0 -> idValue =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> nameValue =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> innerValValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("innerVal", "val", reader)
                3 -> oneWordValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("one_word", "one_word", reader)
                4 -> {
                    // Unlike the other fields, a null result here is stored rather than rejected,
                    // and it still clears bit 4. In that case filter_arr ends up null instead of
                    // the empty default.
                    filterArrValue = listOfBookRankFilerModelAdapter.fromJson(reader)
                    maskBuilder = maskBuilder and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    // For an unknown key, the name and value are both skipped so that the reader
                    // is positioned on the next key.
                    reader.skipName();reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xFFFFFFEF only when filter_arr appeared, so the normal constructor can
        // take every value. Each missing required key throws missingProperty, which names both the
        // Kotlin and the JSON name.
        if (maskBuilder == 0xFFFFFFEF.toInt()) {
            return BookRankFilerModel(
                id = idValue ?: throw Util.missingProperty("id", "id", reader),
                name = nameValue ?: throw Util.missingProperty("name", "name", reader),
                innerVal = innerValValue ?: throw Util.missingProperty(
                    "innerVal", "val", reader
                ),
                one_word = oneWordValue ?: throw Util.missingProperty(
                    "one_word", "one_word", reader
                ),
                filter_arr = filterArrValue
            )
        }
        // This path is reached when filter_arr was absent: for example,
        // {"id":1,"name":"a","val":"b","one_word":"c"} leaves the mask at 0xFFFFFFFF. The Kotlin
        // default-argument constructor takes the five fields, the mask and a marker, and it is
        // looked up once and then cached in constructorRef.
        val localConstructor: Constructor<BookRankFilerModel> = constructorRef ?: BookRankFilerModel::class.java.getDeclaredConstructor(
            Int::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Required fields are still checked here. filterArrValue is null but bit 4 is set, so the
        // constructor substitutes the empty list, and the final null fills the marker slot.
        return localConstructor.newInstance(
            idValue ?: throw Util.missingProperty(
                "id", "id", reader
            ),
            nameValue ?: throw Util.missingProperty(
                "name", "name", reader
            ),
            innerValValue ?: throw Util.missingProperty(
                "innerVal", "val", reader
            ),
            oneWordValue ?: throw Util.missingProperty(
                "one_word", "one_word", reader
            ),
            filterArrValue,
            maskBuilder,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookRankFilerModel?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("val")
        stringAdapter.toJson(writer, value_.innerVal)
        writer.name("one_word")
        stringAdapter.toJson(writer, value_.one_word)
        writer.name("filter_arr")
        listOfBookRankFilerModelAdapter.toJson(writer, value_.filter_arr)
        writer.endObject()
    }
}
