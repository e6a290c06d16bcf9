package com.brirarix.reader.db.shelf

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A book on the shelf with the place reading stopped: chapter title, chapter index and page.
 * The constructor order is the one the DAO and the callers pass positionally.
 */
@Entity(tableName = "bookshelf")
data class BookShelfEntity(
    @JvmField
    @ColumnInfo(name = "book_name")
    val bookName: String?,
    @JvmField
    @ColumnInfo(name = "author_name")
    val authorName: String?,
    @JvmField
    @ColumnInfo(name = "current_chapter_title")
    val currentChapterTitle: String?,
    @JvmField
    @PrimaryKey
    @ColumnInfo(name = "id")
    val bookId: Int,
    @JvmField
    @ColumnInfo(name = "time")
    val time: Long,
    @JvmField
    @ColumnInfo(name = "current_chapter_index")
    val currentChapterIndex: Int,
    @JvmField
    @ColumnInfo(name = "current_chapter_position")
    val currentChapterPosition: Int,
)
