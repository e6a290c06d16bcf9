/*
 * Reads and writes BookSearchTagModel, whose only property list has a default value. fromJson
 * records in a bit mask whether "list" appeared. If it did, the model is built directly; otherwise
 * a cached reflective constructor that applies defaults is used. toJson always writes the list
 * key, even when the list is null.
 */
package com.brirarix.reader.model.search

import com.brirarix.reader.model.bookcategory.BookCategoryItemModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookSearchTagModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookSearchTagModel>() {

    val options = JsonReader.Options.of("list")

    @Volatile
    private var constructorRef: Constructor<BookSearchTagModel>? = null

    val listAdapter = moshi.adapter<List<BookCategoryItemModel>>(
        Types.newParameterizedType(List::class.java, BookCategoryItemModel::class.java),
        setOf(),
        "list"
    )

    override fun fromJson(reader: JsonReader): BookSearchTagModel {
        val value: BookSearchTagModel
        var list: List<BookCategoryItemModel>? = null
        // Bit 0 set means list was not supplied; clearing it marks that the key was read, even
        // when its value is a JSON null.
        var flag: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listAdapter.fromJson(reader)
                    flag = flag and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals -1 with only bit 0 cleared, meaning the key was present, so no default is needed.
        if (flag == 0xfffffffe.toInt()) {
            value = BookSearchTagModel(list = list)
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef = BookSearchTagModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            value = constructorRef.newInstance(list, flag, null)
        }
        return value
    }

    override fun toJson(writer: JsonWriter, value_: BookSearchTagModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(BookSearchTagModel)") }

}
