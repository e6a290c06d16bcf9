package readlog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The read log: one row per book in book_read_history with where reading or listening stopped
 * (chapter title, chapter index, page) and when.
 */
@Entity(tableName = "book_read_history")
data class ProfileReadLogItem(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val bookId: Int,
    @ColumnInfo(name = "book_name")
    val bookName: String,
    @ColumnInfo(name = "author_name")
    val authorName: String,
    @ColumnInfo(name = "book_type")
    val bookType: String,
    @ColumnInfo(name = "current_chapter_title")
    val chapterName: String,
    @ColumnInfo(name = "current_chapter_index")
    val chapterIndex: Int,
    @ColumnInfo(name = "current_chapter_position")
    val pageIndex: Int,
    @ColumnInfo(name = "time")
    val time: Long,
)
