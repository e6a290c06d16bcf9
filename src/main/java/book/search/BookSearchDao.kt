/*
 * Room access to the book search history table: reads all entries newest first, adds or refreshes
 * one entry, and removes one entry or all of them.
 */
package book.search

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BookSearchDao {
    @Query("SELECT * FROM book_search_history ORDER BY time DESC")
    suspend fun getAll(): List<BookSearchHistoryEntity>

    /**
     * Because name is the primary key, searching the same name again replaces the old row and so
     * refreshes its time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(historyEntity: BookSearchHistoryEntity)

    /**
     * A single string bound into IN deletes only the row whose name matches exactly.
     */
    @Query("DELETE FROM book_search_history WHERE name IN (:name)")
    suspend fun delete(name: String)

    @Query("DELETE FROM book_search_history")
    suspend fun deleteAll()
}
