package com.brirarix.reader.db.book

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A book's details cached in book_info, so the reader and the listening page can show them before
 * the server answers. Categories are kept as a JSON array, the author in the author_* columns.
 */
@Entity(tableName = "book_info")
data class BookInfo(
    @JvmField
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int,
    @JvmField
    @ColumnInfo(name = "book_name")
    val bookName: String?,
    @JvmField
    @ColumnInfo(name = "book_desc")
    val bookDesc: String?,
    @JvmField
    @ColumnInfo(name = "complete_state")
    val completeState: Int,
    @JvmField
    @Embedded
    val author: Author?,
    @JvmField
    @ColumnInfo(name = "word_count_str")
    val wordCountStr: String?,
    @JvmField
    @ColumnInfo(name = "book_uv")
    val bookUv: Int,
    @JvmField
    @ColumnInfo(name = "book_rating")
    val bookRating: String?,
    @JvmField
    @ColumnInfo(name = "categories")
    val categories: List<BookCategory>?,
    @JvmField
    @ColumnInfo(name = "copyright")
    val copyright: String?,
)
