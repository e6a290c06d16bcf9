/*
 * One row per search term, keyed by name so that a term cannot appear twice. time orders the list
 * in the DAO, newest first.
 */
package book.search

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "book_search_history")
data class BookSearchHistoryEntity(
        @PrimaryKey
        @ColumnInfo(name = "name")
        val name: String,
        @ColumnInfo(name = "time")
        val time: Long
)
